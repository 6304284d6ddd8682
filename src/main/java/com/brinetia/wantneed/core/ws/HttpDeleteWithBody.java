/*
 * A DELETE request built on HttpEntityEnclosingRequestBase, so unlike Apache's HttpDelete it can
 * carry a request body.
 */
package com.brinetia.wantneed.core.ws;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public class HttpDeleteWithBody extends HttpEntityEnclosingRequestBase {

    public HttpDeleteWithBody(final String uri) {
        super();
        setURI(URI.create(uri));
    }

    public String getMethod() {
        return "DELETE";
    }
}
