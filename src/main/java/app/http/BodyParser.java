/*
 * Turns a parsed JSON value into T; AbstractResponseMapper feeds it response bodies.
 */
package app.http;

import json.JsonValue;

public interface BodyParser<T> {
    T parse(JsonValue jsonValue);
}
