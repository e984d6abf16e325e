package app.auth;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.k_2;

/**
 * Keeps two separate sessions, a client token and a user token, and each can be observed on its
 * own.
 */
public interface TokenService {
    k_2<SessionState> refreshUserToken();

    k_2<SessionState> login(final String username, final String password);

    SCRATCHObservable<SessionState> userTokenObservable();

    k_2<SessionState> currentUserToken();

    void logout();

    SCRATCHObservable<SessionState> clientTokenObservable();

    k_2<SessionState> fetchClientToken();
}
