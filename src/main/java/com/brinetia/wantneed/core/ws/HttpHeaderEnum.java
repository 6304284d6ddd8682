/*
 * Constants pairing each header with the exact name string that NuvolaResult matches,
 * case-sensitively, against response header names.
 */
package com.brinetia.wantneed.core.ws;

/**
 * Enum containing important header fields
 */
@SuppressWarnings("unused")
public enum HttpHeaderEnum {

    ACCEPT ("Accept"),
    ACCEPT_CHARSET ("Accept-Charset"),
    ACCEPT_ENCODING ("Accept-Encoding"),
    CONTENT_TYPE ("Content-Type"),
    CONTENT_DISPOSITION ("Content-Disposition"),
    IF_MODIFIED_SINCE ("If-Modified-Since"),
    USER_AGENT ("User-Agent"),
    USER_ID ("userId"),
    USERNAME ("username"),
    TOKEN ("token");

    private final String fieldName;

    HttpHeaderEnum(final String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Returns the name as given at declaration, so CONTENT_TYPE gives "Content-Type".
     */
    public String fieldName() {
        return fieldName;
    }

}
