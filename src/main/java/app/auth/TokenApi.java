package app.auth;

import annotation.HttpAuthenticated;
import com.dralanor.scratch.core.event.k_2;

public interface TokenApi {
    @HttpAuthenticated
    k_2<TokenResponse> refreshAccessToken(String oldAppSecret, String refreshToken);

    @HttpAuthenticated
    k_2<TokenResponse> fetchClientCredentialsToken(String clientSecret);

    @HttpAuthenticated
    k_2<TokenResponse> fetchPasswordToken(String oldAppSecret, String userName, String password);
}
