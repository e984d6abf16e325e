/*
 * Refresh interceptor whose refresh asks the token service to renew the user token. It gives
 * AbstractRefreshInterceptor a UserSessionRefreshRequest, which wires the renewal's outcome into
 * the shared refresh-flag callbacks. When renewal fails, the request logs the user out through the
 * AuthManager before the base class reports the error to the original caller.
 */
package auth;

import interceptor.Interception;
import interceptor.Request;

import app.auth.AuthManager;
import app.auth.TokenService;
import app.operation.TaskError;

import annotation.HttpAuthenticated;

import com.dralanor.scratch.core.event.BehaviorSubject;

import java.util.List;

@HttpAuthenticated
public class UserSessionRefreshInterceptor extends AbstractRefreshInterceptor {
    private final TokenService session;
    /**
     * Used only to log out after a failed refresh.
     */
    private final AuthManager sessionCleaner;

    UserSessionRefreshInterceptor(TokenService session, AuthManager sessionCleaner) {
        this.session = session;
        this.sessionCleaner = sessionCleaner;
    }

    @Override
    protected Interception.Pending createRefreshRequest(Request request, List<TaskError> errorsList, BehaviorSubject<Boolean> refreshInProgress) {
        return new UserSessionRefreshRequest(request, errorsList, this, session, sessionCleaner, refreshInProgress);
    }

    public static class UserSessionRefreshRequest extends RefreshingRequest {
        private final TokenService session;
        private final AuthManager sessionCleaner;

        UserSessionRefreshRequest(Request request, List<TaskError> errorsList, Interception.Chain chain, TokenService session, AuthManager sessionCleaner, BehaviorSubject<Boolean> refreshInProgressObservable) {
            super(request, errorsList, chain, refreshInProgressObservable);
            this.session = session;
            this.sessionCleaner = sessionCleaner;
        }

        @Override
        protected void performRefresh() {
            // The outcome flows into RefreshingRequest's callbacks, which lower the shared flag
            // either way.
            session.refreshUserToken()
                    .onError(refreshErrorCallback())
                    .onSuccess(refreshSuccessCallback());
        }

        @Override
        protected void onRefreshFailed() {
            // Runs from onRefreshError after the flag is lowered and waiting is cleared, and
            // before the error reaches the callback.
            sessionCleaner.logOut();
        }
    }
}
