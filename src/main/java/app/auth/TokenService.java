/*
 * Contract for obtaining, refreshing and watching session tokens: login, refresh and client fetch
 * return promises of the new state, while two observables stream the current user and client token
 * states.
 */
package app.auth;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Promise;

public interface TokenService {
    Promise<SessionState> refreshUserToken();

    Promise<SessionState> login(final String username, final String password);

    SCRATCHObservable<SessionState> userTokenObservable();

    Promise<SessionState> currentUserToken();

    void logout();

    SCRATCHObservable<SessionState> clientTokenObservable();

    Promise<SessionState> fetchClientToken();
}
