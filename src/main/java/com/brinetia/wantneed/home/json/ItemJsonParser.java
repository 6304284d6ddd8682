/*
 * Serializes Item objects and lists of them to JSON and parses them back, using Gson. Output and
 * list input go through JsonProcessor's shared Gson instance. A single object is parsed with a
 * newly built default Gson, so custom adapters or naming rules in the shared instance don't reach
 * it. Gson's JsonSyntaxException becomes the app's checked JsonParseException.
 */
package com.brinetia.wantneed.home.json;

import com.brinetia.wantneed.core.json.JsonModelParser;
import com.brinetia.wantneed.core.json.JsonParseException;
import com.brinetia.wantneed.core.json.JsonProcessor;
import com.brinetia.wantneed.core.models.Item;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ItemJsonParser implements JsonModelParser<Item> {

    @Override
    public String convertToJson(Item item) {
        Gson gson = JsonProcessor.getDefaultGson();
        String jsonString = gson.toJson(item);

        return jsonString;
    }

    @Override
    public String convertToJsonArray(List<Item> items) {
        Gson gson = JsonProcessor.getDefaultGson();

        // A TypeToken subclass is needed to hand Gson the full List<Item> type at runtime, since
        // generic arguments are erased.
        Type collectionType = new TypeToken<List<Item>>() {} .getType();

        String itemsJsonArrayString = gson.toJson(items, collectionType);

        return itemsJsonArrayString;
    }

    @Override
    public Item convertFromJson(String jsonObjectString) throws JsonParseException {
        try {
            Gson gson = new Gson();
            Item item = gson.fromJson(jsonObjectString, Item.class);
            return item;
        } catch (JsonSyntaxException e) {
            throw new JsonParseException("Unable to parse JSON");
        }
    }

    @Override
    public List<Item> convertListFromJson(String jsonArrayString) throws JsonParseException {
        Type collectionType = new TypeToken<List<Item>>() {} .getType();

        try {
            Gson gson = JsonProcessor.getDefaultGson();
            List<Item> itemList = gson.fromJson(jsonArrayString, collectionType);
            // Gson returns null rather than throwing for empty input, so callers may receive a
            // null list.
            return itemList;
        } catch (JsonSyntaxException e) {
            throw new JsonParseException("Unable to parse JSON");
        }
    }
}
