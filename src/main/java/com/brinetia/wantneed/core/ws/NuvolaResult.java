/*
 * Holds a response body string, HTTP status code and header list, and looks headers up by an
 * HttpHeaderEnum name: getHeader gives the first match and getHeaders gives every match.
 */
package com.brinetia.wantneed.core.ws;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;

/**
 * NuvolaResult is a wrapper object to wrap up a JSON response, its HTTP status code and the associated headers
 */

@SuppressWarnings({"UnusedDeclaration"})
public final class NuvolaResult {
    private final String responseString;
    private final int httpStatusCode;
    private final List<Header> headers;

    // The header list is stored as passed, so later changes by the caller show through
    // getHeaders().
    public NuvolaResult(final String responseString, final int httpStatusCode, final List<Header> headers) {
        this.responseString = responseString;
        this.httpStatusCode = httpStatusCode;
        this.headers = headers;
    }

    public String getResponseString() {
        return responseString;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    // Returns the first header whose name equals fieldName() exactly, or null when headers is
    // null, empty or has no match; with token: a then token: b it gives a.
    public String getHeader(final HttpHeaderEnum httpHeaderEnum) {
        String headerValue = null;
        if (headers != null && !headers.isEmpty()) {
            for (final Header header : headers) {
                final String headerName = header.getName();
                if (headerName.equals(httpHeaderEnum.fieldName())) {
                    headerValue = header.getValue();
                    break;
                }
            }
        }

        return headerValue;
    }

    // Null only when headers is null or empty; if headers exist but none match, an empty list
    // comes back, and token: a, token: b gives [a, b].
    public List<String> getHeaders(final HttpHeaderEnum httpHeaderEnum) {
        List<String> headerValues = null;
        if (headers != null && !headers.isEmpty()) {
            headerValues = new LinkedList<>();
            for (final Header header : headers) {
                final String headerName = header.getName();
                if (headerName.equals(httpHeaderEnum.fieldName())) {
                    final String headerValue = header.getValue();
                    headerValues.add(headerValue);
                }
            }
        }

        return headerValues;
    }
}
