package com.brinetia.wantneed.core.ws;

import java.util.Map;

/**
 * What NuvolaService sends: the URL, the request headers and, for a JSON post, the body. Built by
 * NuvolaParameterBuilder.
 */
public final class NuvolaParameter {

    private final String url;
    private final Map<HttpHeaderEnum, String> httpHeaders;
    private final String jsonContent;

    NuvolaParameter(final String url, final Map<HttpHeaderEnum, String> httpHeaders, final String jsonContent) {
        this.url = url;
        this.httpHeaders = httpHeaders;
        this.jsonContent = jsonContent;
    }

    public String getUrl() {
        return url;
    }

    public Map<HttpHeaderEnum, String> getHttpHeaders() {
        return httpHeaders;
    }

    public String getJsonContent() {
        return jsonContent;
    }
}
