/*
 * Wraps a JSON string as a non-cacheable, non-streaming HTTP body with the JSON content type.
 */
package app.content;

import app.http.HttpBody;

public class JsonRequests {
    public static HttpBody createJsonRequest(String postData) {
        return new HttpBody.Builder().setContent(postData).setContentType("application/json").setCacheable(false).setStreaming(false).build();
    }
}
