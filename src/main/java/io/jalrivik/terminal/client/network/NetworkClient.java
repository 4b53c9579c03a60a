/*
 * Wraps the Google HTTP client with one request factory and one Jackson JSON factory, shared by
 * every GET and POST it makes. JSON bodies are written with JsonHttpContent, and responses are
 * read either into a given class through JsonObjectParser or as raw text. A non-success status
 * makes execute throw an HttpResponseException, which is an IOException, and each method passes it
 * on to its caller.
 */
package io.jalrivik.terminal.client.network;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.http.json.JsonHttpContent;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.io.IOException;

public class NetworkClient {

    private HttpRequestFactory requestFactory = new NetHttpTransport().createRequestFactory();
    private JsonFactory jsonFactory = new JacksonFactory();

    public <T> T getRequest(GenericUrl url, Class<? extends T> type, String authHeader) throws IOException {
        HttpRequest httpRequest = requestFactory.buildGetRequest(url);
        // The parser set here is what parseAs below uses to turn the JSON body into the given
        // class.
        httpRequest.setParser(new JsonObjectParser(jsonFactory));
        addHeaderToken(authHeader, httpRequest);
        HttpResponse httpResponse = httpRequest.execute();
        return httpResponse.parseAs(type);
    }

    /**
     * Sends no Authorization header and returns the body as text.
     */
    public String getRequestAsJson(GenericUrl url) throws IOException {
        return requestFactory.buildGetRequest(url).execute().parseAsString();
    }

    /**
     * Sends no Authorization header, unlike the POST methods below.
     */
    public <T> T postRequest(GenericUrl url, Object obj, Class<? extends T> type) throws IOException {
        HttpContent content = new JsonHttpContent(jsonFactory, obj);
        HttpRequest request = requestFactory.buildPostRequest(url, content);
        request.setParser(new JsonObjectParser(jsonFactory));
        HttpResponse response = request.execute();
        return response.parseAs(type);
    }

    public String postRequestWithStringResponse(GenericUrl url, Object obj, String authHeader) throws IOException {
        HttpContent content = new JsonHttpContent(jsonFactory, obj);
        HttpRequest request = requestFactory.buildPostRequest(url, content);
        addHeaderToken(authHeader, request);
        // No parser is set because the body is read as a raw string.
        return request.execute().parseAsString();
    }

    public <T> T postRequestWithTypeResponse(GenericUrl url, Object obj, Class<? extends T> type, String authHeader) throws IOException {
        HttpContent content = new JsonHttpContent(jsonFactory, obj);
        HttpRequest request = requestFactory.buildPostRequest(url, content);
        addHeaderToken(authHeader, request);
        request.setParser(new JsonObjectParser(jsonFactory));
        HttpResponse response = request.execute();
        return response.parseAs(type);
    }

    /**
     * timeout is in milliseconds and applies to both connect and read; 0 means no limit.
     */
    public String postXmlRequestWitStringResult(GenericUrl url, String postBody, int timeout, String authHeader) throws IOException {
        // The body is sent exactly as given, with content type text/xml; no serialization happens
        // here.
        HttpContent content = ByteArrayContent.fromString("text/xml", postBody);
        HttpRequest request = requestFactory.buildPostRequest(url, content);
        addHeaderToken(authHeader, request);

        request.setReadTimeout(timeout);
        request.setConnectTimeout(timeout);

        HttpResponse response = request.execute();
        return response.parseAsString();
    }

    /**
     * Replaces the request's whole header set with one holding only Authorization, so any header
     * set on the request before this call is lost.
     */
    private void addHeaderToken(String authHeader, HttpRequest request) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("Authorization", authHeader);
        request.setHeaders(headers);
    }
}
