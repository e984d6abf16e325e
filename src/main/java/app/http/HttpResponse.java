/*
 * Status, raw text and parsed JSON body of a reply, as parseBody consumes it.
 */
package app.http;

import json.JsonValue;

public interface HttpResponse {
    JsonValue getBody();

    int getStatusCode();

    String getText();
}
