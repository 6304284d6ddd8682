/*
 * Turns a NuvolaParameter into an HTTP POST and returns the answer as a NuvolaResult. Each doPost
 * overload builds an HttpPost on the parameter's URL and gives it a body: either the JSON string
 * encoded as UTF-8 or the bytes of a file. It then hands the request to execute, which copies the
 * parameter's headers, runs the request on a new default client, and reads the body, status code
 * and response headers. Any status, including error statuses, comes back as a result; only an
 * IOException becomes a NuvolaServiceException with UNREACHABLE_SERVER.
 */
package com.brinetia.wantneed.core.ws;

import com.brinetia.wantneed.core.exceptions.ExceptionCodeEnum;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/**
 * Sends HTTP requests with Apache HttpClient and wraps each answer, whatever its status, in a
 * NuvolaResult.
 */
public class NuvolaService {

    /**
     * Posts the parameter's JSON content as the body.
     */
    public NuvolaResult doPost(final NuvolaParameter nuvolaParameter) throws NuvolaServiceException {
        final HttpPost httpPost = new HttpPost(nuvolaParameter.getUrl());
        httpPost.setEntity(new StringEntity(nuvolaParameter.getJsonContent(), StandardCharsets.UTF_8));
        return execute(httpPost, nuvolaParameter);
    }

    /**
     * Posts the file's bytes as the body.
     */
    public NuvolaResult doPost(final NuvolaParameter nuvolaParameter, final File file) throws NuvolaServiceException {
        final HttpPost httpPost = new HttpPost(nuvolaParameter.getUrl());
        httpPost.setEntity(new FileEntity(file));
        return execute(httpPost, nuvolaParameter);
    }

    private NuvolaResult execute(final HttpPost httpPost, final NuvolaParameter nuvolaParameter)
            throws NuvolaServiceException {
        // The headers are set after the entity, so a Content-Type given here wins.
        for (final Map.Entry<HttpHeaderEnum, String> header : nuvolaParameter.getHttpHeaders().entrySet()) {
            httpPost.setHeader(header.getKey().fieldName(), header.getValue());
        }
        // A new client is made for each call and closed with the response at the end of the try,
        // so no connection is kept between requests.
        try (CloseableHttpClient httpClient = HttpClients.createDefault();
             CloseableHttpResponse response = httpClient.execute(httpPost)) {
            final HttpEntity entity = response.getEntity();
            // An answer with no entity gives a null body string, not an empty one.
            final String responseString = entity == null ? null : EntityUtils.toString(entity, StandardCharsets.UTF_8);
            return new NuvolaResult(responseString, response.getStatusLine().getStatusCode(),
                    Arrays.asList(response.getAllHeaders()));
        } catch (IOException e) {
            throw new NuvolaServiceException("Unable to reach " + nuvolaParameter.getUrl(), e,
                    ExceptionCodeEnum.UNREACHABLE_SERVER);
        }
    }
}
