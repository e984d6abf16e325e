/*
 * Three token requests: by refresh token, by client credentials, and by username with password.
 * Each is marked @HttpAuthenticated.
 */
package app.auth;

import annotation.HttpAuthenticated;
import com.dralanor.scratch.core.event.Promise;

public interface TokenApi {
    @HttpAuthenticated
    Promise<TokenResponse> refreshAccessToken(String oldAppSecret, String refreshToken);

    @HttpAuthenticated
    Promise<TokenResponse> fetchClientCredentialsToken(String clientSecret);

    @HttpAuthenticated
    Promise<TokenResponse> fetchPasswordToken(String oldAppSecret, String userName, String password);
}
