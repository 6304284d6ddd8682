/*
 * Converts Item objects, singly or as lists, to and from JSON with Gson. Writing and list parsing
 * use the shared Gson from JsonProcessor, while single-object parsing builds a default Gson, so
 * any settings JsonProcessor adds apply only to the former. Malformed JSON reaches the caller as a
 * JsonParseException with a fixed message.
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

public class ItemJsonModelParser implements JsonModelParser<Item> {

    @Override
    public String convertToJson(Item model) {
        Gson gson = JsonProcessor.getDefaultGson();
        String jsonString = gson.toJson(model);

        return jsonString;
    }

    @Override
    public String convertToJsonArray(List<Item> models) {
        Gson gson = JsonProcessor.getDefaultGson();

        // The anonymous TypeToken subclass keeps the List<Item> element type that erasure would
        // otherwise lose, so Gson writes each element as an Item.
        Type collectionType = new TypeToken<List<Item>>() {} .getType();

        String itemsJsonArrayString = gson.toJson(models, collectionType);

        return itemsJsonArrayString;
    }

    @Override
    public Item convertFromJson(String jsonObjectString) throws JsonParseException {
        try {
            Gson gson = new Gson();
            Item classModel = gson.fromJson(jsonObjectString, Item.class);
            return classModel;
        } catch (JsonSyntaxException e) {
            throw new JsonParseException("Unable to parse JSON");
        }
    }

    @Override
    public List<Item> convertListFromJson(String jsonArrayString) throws JsonParseException {
        // Without this captured type, Gson would read the elements as generic maps rather than as
        // Item objects.
        Type collectionType = new TypeToken<List<Item> >() {} .getType();

        try {
            Gson gson = JsonProcessor.getDefaultGson();
            List<Item> classModelList = gson.fromJson(jsonArrayString, collectionType);
            return classModelList;
        } catch (JsonSyntaxException e) {
            throw new JsonParseException("Unable to parse JSON");
        }
    }
}
