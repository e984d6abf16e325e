/*
 * Coordinates a single token refresh among requests that fail with HTTP 401. intercept checks a
 * request's error list. With no 401 it returns a Passthrough. With a 401 and no refresh running,
 * it sets the shared refreshInProgress flag to true and hands off to the refreshing request the
 * subclass builds. With a refresh already running, it returns a WaitingRefreshRequest that
 * completes once the flag drops back to false. The refreshing request lowers the flag on both
 * success and error, and that is what releases the waiting requests.
 */
package auth;

import interceptor.Interception;
import interceptor.Interceptor;
import interceptor.Passthrough;
import interceptor.Request;

import com.annimon.stream.Stream;

import app.events3.ValueConsumer;
import app.auth.SessionState;
import app.operation.ScratchError;
import app.operation.TaskError;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.BehaviorSubject;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.List;

public abstract class AbstractRefreshInterceptor extends Interceptor {
    public
    static class WaitingRefreshRequest extends Interception.Pending {
        private final CancellableGroup cancellable = new CancellableGroup();

        public WaitingRefreshRequest(Request request, List<TaskError> errorsList, Interception.Chain chain, SCRATCHObservable<Boolean> refreshInProgressObservable) {
            super(request, errorsList, chain);
            setWaiting(true);

            final WaitingRefreshRequest self = this;
            // A behavior subject hands its latest value to new subscribers, so if the refresh has
            // already ended by now, false arrives at once and the request completes straight away.
            refreshInProgressObservable
                    .filter(inProgress -> isNotRefreshing(inProgress))
                    .subscribeNext(cancellable, (inProgress) -> self.onRefreshDone(inProgress));
        }

        private
        static boolean isNotRefreshing(Boolean refreshInProgress) {
            return !refreshInProgress;
        }

        private
        void onRefreshDone(Boolean ignored) {
            // Cancel before completing so a later false emission does not run complete again on
            // this request.
            cancellable.cancel();
            complete();
        }
    }


    private
    static boolean isUnauthorized(TaskError sli) {
        // Only status code 401 leads to the refresh path; any other code passes through.
        return sli.getCode() == 401;
    }

    /**
     * Shared by every request this interceptor handles; it starts at false, so the first 401
     * begins a refresh.
     */
    private final BehaviorSubject<Boolean> refreshInProgress = Observables.createBehaviorSubject(Boolean.FALSE);

    @Override
    public Interception.Pending intercept(Request request, List<TaskError> errorsList) {
        // A null error list is treated like one with no 401. Example: errors with codes 500 and
        // 401 match, so the refresh path is taken.
        if ((errorsList != null) && (Stream.of(errorsList).anyMatch(sli -> isUnauthorized(sli)))) {
            Boolean inProgress = refreshInProgress.getLastValue();
            if (!inProgress) {
                // The flag is raised before the refresh request is built, so any 401 handled after
                // this point waits instead of starting a second refresh.
                refreshInProgress.next(Boolean.TRUE);
                return createRefreshRequest(request, errorsList, refreshInProgress);
            } else {
                return createWaitingRequest(request, errorsList, refreshInProgress);
            }
        } else {
            return new Passthrough(request, errorsList, this);
        }
    }

    private Interception.Pending createWaitingRequest(Request request, List<TaskError> errorsList, SCRATCHObservable<Boolean> refreshInProgressObservable) {
        return new WaitingRefreshRequest(request, errorsList, this, refreshInProgressObservable);
    }

    public static abstract class RefreshingRequest extends Interception.Pending {
        private final BehaviorSubject<Boolean> refreshInProgress;

        RefreshingRequest(Request request, List<TaskError> errorsList, Interception.Chain chain, BehaviorSubject<Boolean> refreshInProgress) {
            super(request, errorsList, chain);
            this.refreshInProgress = refreshInProgress;
            setWaiting(true);
        }

        private
        void onRefreshError(TaskError sli) {
            // Lower the flag first so waiting requests are released even though this one fails;
            // the caller then gets a generic error with code 0 instead of the refresh error.
            refreshInProgress.next(Boolean.FALSE);
            setWaiting(false);
            onRefreshFailed();
            callback.onError(new ScratchError(0, "Unable to refresh"));
        }

        private
        void onRefreshSuccess(SessionState ignored) {
            // Lowering the flag releases every WaitingRefreshRequest, and this request then
            // completes the same way they do.
            refreshInProgress.next(Boolean.FALSE);
            complete();
        }

        @Override
        public void start() {
            super.start();
            // super.start runs before the subclass fires its token call.
            performRefresh();
        }

        /**
         * Subclasses attach these to their token call in performRefresh; they route the outcome to
         * onRefreshError or onRefreshSuccess.
         */
        ValueConsumer<TaskError> refreshErrorCallback() {
            RefreshingRequest self = this;
            return sli -> self.onRefreshError(sli);
        }

        ValueConsumer<SessionState> refreshSuccessCallback() {
            RefreshingRequest self = this;
            return sessionInfo -> self.onRefreshSuccess(sessionInfo);
        }

        protected abstract void performRefresh();
        protected abstract void onRefreshFailed();
    }

    /**
     * Subclasses build the request that makes the actual token call; it receives the shared flag,
     * which RefreshingRequest's callbacks lower when the call ends.
     */
    protected abstract Interception.Pending createRefreshRequest(Request request, List<TaskError> errorsList, BehaviorSubject<Boolean> refreshInProgress);
}
