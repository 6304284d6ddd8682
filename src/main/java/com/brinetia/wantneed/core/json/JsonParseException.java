package com.brinetia.wantneed.core.json;

/**
 * Thrown by a JsonModelParser when its input is not valid JSON for the model.
 */
public class JsonParseException extends Exception {

    private static final long serialVersionUID = 4817162409543092853L;

    public JsonParseException(String message) {
        super(message);
    }
}
