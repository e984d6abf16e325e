/*
 * Keeps a user-token state and a client-token state in two BehaviorSubjects, each persisted as a
 * string in Preferences under its own key. Login, user refresh and client fetch call TokenApi with
 * the configured API key. On success a shared store callback writes the response to preferences
 * and pushes it into the matching subject, and only then is the promise mapped to a SessionState.
 * The client observable passes each emitted state through clientTokenIfNeeded, which fetches a
 * fresh client token whenever the current state has no access token.
 */
package app.auth;

import app.di3.AppConfig;
import app.events3.ValueConsumer;
import app.operation.ScratchError;
import app.operation.TaskError;
import app.preferences.Preferences;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.BehaviorSubject;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.Promise;

import json.JsonResolver;
import json.JsonValue;

public class TokenServiceImpl implements TokenService {
    private static final String USER_TOKEN_PREF_KEY = "TokenServiceUserToken";
    private static final String CLIENT_TOKEN_PREF_KEY = "TokenServiceClientToken";
    private final BehaviorSubject<SessionState> clientTokenSubject =
            Observables.createBehaviorSubject(SessionState.initial());
    private final BehaviorSubject<SessionState> userTokenSubject =
            Observables.createBehaviorSubject(SessionState.initial());
    private final Preferences preferences;
    private final TokenApi apiClient;
    private final AppConfig tokenClient;
    private final JsonResolver deviceInfo;

    /**
     * Keeps a client token and a user token, each stored in {@link Preferences} under its own key
     * and restored from there when the service is created.
     *
     * @see TokenService
     */
    public TokenServiceImpl(Preferences preferences, TokenApi apiClient, AppConfig tokenClient,
                            JsonResolver deviceInfo) {
        this.preferences = preferences;
        this.apiClient = apiClient;
        this.tokenClient = tokenClient;
        this.deviceInfo = deviceInfo;

        // Restore tokens from preferences
        restoreToken(USER_TOKEN_PREF_KEY, userTokenSubject);
        restoreToken(CLIENT_TOKEN_PREF_KEY, clientTokenSubject);
    }

    /**
     * The error is ignored and the promise resolves to the initial state, so a failed fetch inside
     * clientTokenIfNeeded emits an empty state into the client stream instead of ending it with an
     * error.
     */
    private static Promise emptyResult(TaskError error) {
        return Promise.fromObservable(Observables.createJust(SessionState.initial()));
    }

    /**
     * With no access token this starts a client fetch, whose store callback then pushes the new
     * state into clientTokenSubject. Otherwise it hands back the subject itself, so switchMap
     * keeps following it.
     */
    private SCRATCHObservable clientTokenIfNeeded(SessionState tokenState) {
        if (!tokenState.hasClientToken()) {
            return fetchClientToken().onErrorReturn(TokenServiceImpl::emptyResult);
        }

        return clientTokenSubject;
    }

    private Promise refreshUserToken(SessionState tokenState) {
        // Refresh is gated on the access token being non-null, but the value sent is the refresh
        // token. The new response replaces the stored user token before being mapped.
        if (tokenState.hasClientToken()) {
            return apiClient.refreshAccessToken(tokenClient.getApiKey(), tokenState.getUserToken())
                    .onSuccess(tokenStoreCallback(USER_TOKEN_PREF_KEY, userTokenSubject))
                    .map(SessionState::of);
        }

        return Promise.rejected(new ScratchError(0, "No token set, cannot refresh"));
    }

    private void storeToken(String key, BehaviorSubject subject, TokenResponse token) {
        // The stored form must be readable by restoreToken, which parses it with deviceInfo and
        // rebuilds it with TokenResponseSerializer.fromResponseParams.
        String storedToken = TokenResponseSerializer.toRequestParams(token).toString();
        preferences.putString(key, storedToken);
        subject.nextDistinct(SessionState.of(token));
    }

    private void restoreToken(String key, BehaviorSubject<SessionState> subject) {
        if (preferences.contains(key)) {
            String storedToken = preferences.getString(key, null);
            // This is the reverse of storeToken: the saved string is parsed by the injected
            // JsonResolver and read as an object of response params.
            JsonValue params = deviceInfo.parse(storedToken);
            TokenResponse token = TokenResponseSerializer.fromResponseParams(params.asObject());
            subject.nextDistinct(SessionState.of(token));
        }
    }

    private ValueConsumer<TokenResponse> tokenStoreCallback(final String key, final BehaviorSubject<SessionState> subject) {
        return token -> storeToken(key, subject, token);
    }

    @Override
    public Promise<SessionState> refreshUserToken() {
        // Takes the latest user state once and refreshes from it. With no access token in that
        // state, the result is the rejected ScratchError promise.
        return Promise.fromObservable(userTokenSubject.first())
                .onSuccessReturn(this::refreshUserToken);
    }

    @Override
    public Promise<SessionState> login(String username, String password) {
        return apiClient.fetchPasswordToken(tokenClient.getApiKey(), username, password)
                .onSuccess(tokenStoreCallback(USER_TOKEN_PREF_KEY, userTokenSubject))
                .map(SessionState::of);
    }

    @Override
    public SCRATCHObservable<SessionState> userTokenObservable() {
        return userTokenSubject;
    }

    @Override
    public Promise<SessionState> currentUserToken() {
        return Promise.fromObservable(userTokenSubject.first());
    }

    @Override
    public void logout() {
        // Logout
        preferences.remove(USER_TOKEN_PREF_KEY);
        // Only the user token is cleared. The client token stays both in preferences and in
        // clientTokenSubject.
        userTokenSubject.next(SessionState.initial());
    }

    @Override
    public SCRATCHObservable<SessionState> clientTokenObservable() {
        // Each new client state restarts clientTokenIfNeeded, so an empty state triggers a fetch
        // and a filled one just replays the subject.
        return clientTokenSubject.switchMap(this::clientTokenIfNeeded);
    }

    @Override
    public Promise<SessionState> fetchClientToken() {
        // The client-credentials call needs only the API key. Success is stored under the client
        // key, which is what feeds clientTokenObservable.
        return apiClient.fetchClientCredentialsToken(tokenClient.getApiKey())
                .onSuccess(tokenStoreCallback(CLIENT_TOKEN_PREF_KEY, clientTokenSubject))
                .map(SessionState::of);
    }
}
