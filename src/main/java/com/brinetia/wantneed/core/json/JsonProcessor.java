package com.brinetia.wantneed.core.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * This class provides an instance of the Gson JSON parser to be used in the application
 */
public class JsonProcessor
{
    private static Gson gson;

    /**
     * Runs once when the class loads. Every caller then shares this one Gson instance, which is
     * safe across threads.
     */
    static
    {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gson = gsonBuilder.create();
    }

    public static Gson getDefaultGson()
    {
        return gson;
    }
}
