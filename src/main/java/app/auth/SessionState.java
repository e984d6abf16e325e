/*
 * Wraps one TokenResponse, reading its access token as the client token and its refresh token as
 * the user token. hasClientToken is true only when the access token is non-null, and initial()
 * wraps a response built with nothing set.
 */
package app.auth;

public class SessionState {
    final private TokenResponse tokens;

    private SessionState(TokenResponse tokens) {
        this.tokens = tokens;
    }

    public static SessionState of(TokenResponse tokens) {
        return new SessionState(tokens);
    }

    public static SessionState initial() {
        TokenResponse tokenResponse = MutableTokenResponse.builder().build();
        return new SessionState(tokenResponse);
    }

    public boolean hasClientToken() {
        return tokens.getAccessToken() != null;
    }

    public String getUserToken() {
        return tokens.getRefreshToken();
    }

    public String getClientToken() {
        return tokens.getAccessToken();
    }
}
