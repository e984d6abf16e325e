/*
 * Performs one HTTPS GET and returns its status code and body wrapped in a StepFailure. The caller
 * supplies a base URL and query parameters, may chain addHeader calls, then calls execute off the
 * main thread. Execute appends the encoded query and opens the connection with the collected
 * headers. It reads the whole body as UTF-8 and closes the stream and the connection in every
 * case.
 */
package net.jalvovia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import logging.Logger;

import util.Preconditions;

public class HttpGetRequest {

    /**
     * Request headers added by addHeader. A repeated key replaces the earlier value, so only one
     * value per name is sent.
     */
    private final Map<String, String> headers;
    private final String url;
    private final Map<String, String> params;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        headers = new HashMap<>();
    }

    /**
     * An empty params map yields an empty query. Keys are appended as given; only values are
     * URL-encoded, and a null value yields "key=".
     */
    private String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        // Pairs appear in the map's own iteration order; for a HashMap that is not insertion
        // order.
        Iterator<Map.Entry<String, String>> paramIt = params.entrySet().iterator();
        if (!paramIt.hasNext()) {
            return "";
        }
        Map.Entry<String, String> param = paramIt.next();
        query.append(param.getKey())
                .append("=")
                .append(param.getValue() != null ? URLEncoder.encode(param.getValue(), "UTF-8") : "");
        while (paramIt.hasNext()) {
            param = paramIt.next();
            query.append("&").append(param.getKey())
                    .append("=")
                    .append(param.getValue() != null ? URLEncoder.encode(param.getValue(), "UTF-8") : "");
        }
        return query.toString();
    }
    /**
     * Example: base h/p with q = a b gives h/p?q=a+b. Base h/p?x=1 gives h/p?x=1&q=a+b. A base
     * that already ends in & gets no second ampersand.
     */
    private String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        String queryParams = buildQuery(params);
        if (queryParams.isEmpty()) {
            return url;
        }
        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                queryParams = "&" + queryParams;
            }
        } else {
            queryParams = "?" + queryParams;
        }
        return url + queryParams;
    }

    private String readStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(in, "UTF-8"));
        // Reads 8192-character chunks until end of stream, always decoding as UTF-8 whatever
        // charset the response declares.
        char[] buffer = new char[8192];
        int len;
        StringBuilder jsonResult = new StringBuilder();
        while ((len = reader.read(buffer)) != -1) {
            jsonResult.append(buffer, 0, len);
        }
        return jsonResult.toString();
    }

    public StepFailure execute() throws IOException {
        Preconditions.checkNotOnMainThread();

        HttpsURLConnection connection = null;
        InputStream is = null;
        int statusCode;
        String body = null;
        try {
            String urlAsString = appendQuery(url, params);
            Logger.getInstance().info("GET Request URL: " + urlAsString);
            URL urlConnection = new URL(urlAsString);
            connection = (HttpsURLConnection) urlConnection.openConnection();
            // Both timeouts are in milliseconds: 10 seconds to connect and 10 seconds for each
            // blocking read.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            // Headers must be set before connect, because request properties cannot be changed
            // once the connection is open.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();
            statusCode = connection.getResponseCode();
            is = connection.getInputStream();
            if (is != null) {
                body = readStream(is);
            }
        } finally {
            // The finally block runs even when an earlier step throws, so the stream and
            // connection are released before the exception leaves execute.
            if (is != null) {
                is.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return new StepFailure(statusCode, body);
    }

    public HttpGetRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

}
