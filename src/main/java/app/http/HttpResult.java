/*
 * Like HttpResponse plus getMessage; ResponseAdapter exposes one as an HttpResponse.
 */
package app.http;

import json.JsonValue;

public interface HttpResult {
    JsonValue getBody();

    String getMessage();

    String getText();

    int getStatusCode();
}
