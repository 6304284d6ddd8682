package com.brinetia.wantneed.core.json;

import java.util.List;

/**
 * The interface that the JSON parser class must implement.
 */
public interface JsonModelParser<Model>
{
    /**
     * Shared message for the JsonParseException thrown when Gson reports a syntax error.
     * Implementations must throw JsonParseException on invalid input rather than return partial
     * models.
     */
    public static final String PARSE_ERROR = "Unable to parse JSON";

    /**
     * Converts a model object into a JSON String
     *
     * @param model Model to be converted to Json
     * @return A Json string representation of the model
     */
    public String convertToJson(Model model);

    /**
     * Converts a list of model objects into a Json string
     *
     * @param models List of model to be converted to Json Array
     * @return A Json string representation of the list models
     */
    public String convertToJsonArray(List<Model> models);

    /**
     * Converts a Json string to a model object
     *
     * @param jsonObjectString Json String representation of the model
     * @return The model Object created from the string
     * @throws JsonParseException if the {@param jsonObjectString} is not a valid JSON model
     *                            representation
     */
    public Model convertFromJson(String jsonObjectString) throws JsonParseException;

    /**
     * Converts a Json string to a model list
     *
     * @param jsonArrayString Json String representation of the model list
     * @return A model Object list created from the string
     * @throws JsonParseException if the {@param jsonArrayString} is not a valid JSON model list
     *                            representation
     */
    public List<Model> convertListFromJson(String jsonArrayString) throws JsonParseException;
}
