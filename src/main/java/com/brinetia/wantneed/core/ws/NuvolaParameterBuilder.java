package com.brinetia.wantneed.core.ws;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a NuvolaParameter. A header set twice keeps the last value.
 */
public class NuvolaParameterBuilder {

    private static final String JSON_MEDIA_TYPE = "application/json";

    private final String url;
    private final Map<HttpHeaderEnum, String> httpHeaders = new LinkedHashMap<>();
    private String jsonContent;

    public NuvolaParameterBuilder(final String url) {
        this.url = url;
    }

    public NuvolaParameterBuilder addHttpHeader(final HttpHeaderEnum httpHeaderEnum, final String value) {
        httpHeaders.put(httpHeaderEnum, value);
        return this;
    }

    /**
     * The JSON becomes the body of the post, sent as application/json.
     */
    public NuvolaParameterBuilder addJsonContent(final String jsonContent) {
        this.jsonContent = jsonContent;
        return addHttpHeader(HttpHeaderEnum.CONTENT_TYPE, JSON_MEDIA_TYPE);
    }

    /**
     * Asks the server for a JSON answer.
     */
    public NuvolaParameterBuilder resultIsJson() {
        return addHttpHeader(HttpHeaderEnum.ACCEPT, JSON_MEDIA_TYPE);
    }

    public NuvolaParameter build() {
        return new NuvolaParameter(url, new LinkedHashMap<>(httpHeaders), jsonContent);
    }
}
