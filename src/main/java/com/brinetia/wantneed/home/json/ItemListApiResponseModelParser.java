/*
 * Converts item-list API response entities between Java objects and JSON text with Gson, one
 * entity at a time or as a list. Serializing and list parsing use the shared Gson from
 * JsonProcessor. Single-entity parsing uses a new default Gson, so the shared instance's
 * configuration doesn't apply to it. Syntax errors in the input are rethrown as the checked
 * JsonParseException, which gives callers one failure type across these parsers.
 */
package com.brinetia.wantneed.home.json;

import com.brinetia.wantneed.core.json.JsonModelParser;
import com.brinetia.wantneed.core.json.JsonParseException;
import com.brinetia.wantneed.core.json.JsonProcessor;
import com.brinetia.wantneed.home.ws.ItemListApiResponseEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ItemListApiResponseModelParser implements JsonModelParser<ItemListApiResponseEntity> {

    @Override
    public String convertToJson(ItemListApiResponseEntity model) {
        Gson gson = JsonProcessor.getDefaultGson();
        String jsonString = gson.toJson(model);

        return jsonString;
    }

    @Override
    public String convertToJsonArray(List<ItemListApiResponseEntity> models) {
        Gson gson = JsonProcessor.getDefaultGson();

        // The captured generic type tells Gson that the list holds ItemListApiResponseEntity
        // objects.
        Type collectionType = new TypeToken<List<ItemListApiResponseEntity>>() {} .getType();

        String itemsJsonArrayString = gson.toJson(models, collectionType);

        return itemsJsonArrayString;
    }

    @Override
    public ItemListApiResponseEntity convertFromJson(String jsonObjectString) throws JsonParseException {
        try {
            Gson gson = new Gson();
            // A null input string yields a null result rather than an exception.
            ItemListApiResponseEntity classModel = gson.fromJson(jsonObjectString, ItemListApiResponseEntity.class);
            return classModel;
        } catch (JsonSyntaxException e) {
            throw new JsonParseException("Unable to parse JSON");
        }
    }

    @Override
    public List<ItemListApiResponseEntity> convertListFromJson(String jsonArrayString) throws JsonParseException {
        Type collectionType = new TypeToken<List<ItemListApiResponseEntity>>() {} .getType();

        try {
            Gson gson = JsonProcessor.getDefaultGson();
            List<ItemListApiResponseEntity> classModelList = gson.fromJson(jsonArrayString, collectionType);
            return classModelList;
        } catch (JsonSyntaxException e) {
            throw new JsonParseException("Unable to parse JSON");
        }
    }
}
