/*
 * Read-only getters for a token response's tokens, type, scope and lifetime.
 */
package app.auth;

public interface TokenResponse {

    String getRefreshToken();

    Integer getExpiresIn();

    String getAccessToken();

    String getTokenType();

    String getScope();
}
