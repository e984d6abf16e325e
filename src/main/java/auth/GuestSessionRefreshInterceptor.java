/*
 * Refresh interceptor whose refresh fetches a new client token from the token service. It gives
 * AbstractRefreshInterceptor a GuestSessionRefreshRequest, which wires the fetch's error and
 * success results into the shared refresh-flag callbacks. A failed fetch takes no extra step
 * beyond the base class error handling.
 */
package auth;

import interceptor.Interception;
import interceptor.Request;

import app.auth.TokenService;
import app.operation.TaskError;

import annotation.HttpAuthenticated;

import com.dralanor.scratch.core.event.BehaviorSubject;

import java.util.List;

@HttpAuthenticated
public class GuestSessionRefreshInterceptor extends AbstractRefreshInterceptor {
    private final TokenService session;

    GuestSessionRefreshInterceptor(TokenService session) {
        this.session = session;
    }

    @Override
    protected Interception.Pending createRefreshRequest(Request request, List<TaskError> errorsList, BehaviorSubject<Boolean> refreshInProgress) {
        return new GuestSessionRefreshRequest(request, errorsList, this, session, refreshInProgress);
    }

    public static class GuestSessionRefreshRequest extends RefreshingRequest {
        private final TokenService session;

        GuestSessionRefreshRequest(Request request, List<TaskError> errorsList, Interception.Chain chain, TokenService session, BehaviorSubject<Boolean> refreshInProgressObservable) {
            super(request, errorsList, chain, refreshInProgressObservable);
            this.session = session;
        }

        @Override
        protected void performRefresh() {
            // Both callbacks lower the shared flag, so waiting requests are released whatever the
            // fetch's outcome.
            session.fetchClientToken()
                   .onError(refreshErrorCallback())
                   .onSuccess(refreshSuccessCallback());
        }

        @Override
        protected void onRefreshFailed() {
        }
    }
}
