/*
 * Read-only view of a request: URL, method, headers, parameters and body.
 */
package app.http;

import java.util.Map;

public interface HttpRequest {
    HttpBody getBody();

    Map<String, String> getHeaders();

    HttpMethod getMethod();

    Map<String, Object> getParameters();

    String getUrl();
}
