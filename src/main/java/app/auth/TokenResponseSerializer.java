/*
 * Converts token responses between the model and JSON with snake_case keys, returning null for a
 * null input in either direction. The BodySerializer overrides delegate to the static helpers.
 */
package app.auth;

import configuration.AppConfiguration;
import app.http.BodySerializer;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.ModelMapper;

public class TokenResponseSerializer extends BodySerializer<TokenResponse> {
    public static JsonObject toRequestParams(TokenResponse value) {
        MutableJsonObject root = AppConfiguration.getJsonFactory().createObject();
        return fillRequestParams(value, root);
    }

    public static JsonObject fillRequestParams(TokenResponse value, MutableJsonObject root) {
        // Registration with ModelMapper runs before the null check, so the root is registered even
        // when null is returned.
        ModelMapper.register(root);

        if (value == null) {
            return null;
        }

        root.putString("access_token", value.getAccessToken());
        root.putString("token_type", value.getTokenType());
        root.putString("refresh_token", value.getRefreshToken());
        root.putString("scope", value.getScope());

        // expires_in is written as an integer, the other four fields as strings.
        root.putInteger("expires_in", value.getExpiresIn());

        return root;
    }

    public static TokenResponse fromResponseParams(JsonObject json) {
        if (json == null) {
            return null;
        }

        MutableTokenResponse accessToken = new MutableTokenResponse();
        // The four strings are read with getNullableString and expires_in with getInteger,
        // matching the keys fillRequestParams writes.
        accessToken.setAccessToken(json.getNullableString("access_token"));
        accessToken.setTokenType(json.getNullableString("token_type"));
        accessToken.setRefreshToken(json.getNullableString("refresh_token"));
        accessToken.setScope(json.getNullableString("scope"));

        accessToken.setExpiresIn(json.getInteger("expires_in"));
        accessToken.build();

        return accessToken;
    }

    @Override
    public TokenResponse parse(JsonValue value) {
        // The incoming value is taken as an object before mapping.
        return fromResponseParams(value.asObject());
    }

    @Override
    public String serialize(TokenResponse value) {
        return toRequestParams(value).toString();
    }
}
