package com.brinetia.wantneed.core.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Model Parsing using a Google Gson implementation
 * @param <ClassModel> Type of the model to be parsed
 */
public class GsonModelParser<ClassModel> implements JsonModelParser<ClassModel>
{
    /**
     * The model's type, which erasure hides from a TypeToken of ClassModel written in this class.
     * Without it, JSON objects and the elements of JSON arrays are read as maps.
     */
    private final Type classType;

    public GsonModelParser()
    {
        this(Object.class);
    }

    public GsonModelParser(Type classType)
    {
        this.classType = classType;
    }

    @Override
    public String convertToJson(ClassModel model)
    {
        Gson gson = JsonProcessor.getDefaultGson();
        String jsonString = gson.toJson(model);

        return jsonString;
    }

    @Override
    public String convertToJsonArray(List<ClassModel> models)
    {
        Gson gson = JsonProcessor.getDefaultGson();
        // The anonymous subclass keeps the List type, so Gson writes a JSON array.
        Type collectionType = new TypeToken<List<ClassModel>>()
        {
        }.getType();
        String itemsJsonArrayString = gson.toJson(models, collectionType);

        return itemsJsonArrayString;
    }

    @Override
    public ClassModel convertFromJson(String jsonObjectString) throws JsonParseException
    {
        try
        {
            // Uses a fresh Gson instead of the shared one. Pretty printing only affects output,
            // not reading.
            Gson gson = new Gson();
            return gson.fromJson(jsonObjectString, classType);
        } catch (JsonSyntaxException e)
        {
            // Only syntax errors are translated. Callers receive PARSE_ERROR alone, without the
            // Gson exception.
            throw new JsonParseException(PARSE_ERROR);
        }
    }

    @Override
    public List<ClassModel> convertListFromJson(String jsonArrayString) throws JsonParseException
    {
        // A list of the given model type, so each element is read as a model and not as a map.
        Type collectionType = TypeToken.getParameterized(List.class, classType).getType();
        try
        {
            Gson gson = JsonProcessor.getDefaultGson();
            // Null or empty input makes Gson return null rather than throw.
            List<ClassModel> classModelList = gson.fromJson(jsonArrayString, collectionType);
            return classModelList;
        } catch (JsonSyntaxException e)
        {
            throw new JsonParseException(PARSE_ERROR);
        }
    }


}
