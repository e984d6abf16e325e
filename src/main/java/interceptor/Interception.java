package interceptor;

import app.operation.TaskError;
import com.dralanor.scratch.core.event.Cancellable;

import java.util.List;

/**
 * What an interceptor decided for a request that ended with errors.
 */
public final class Interception {
    private Interception() {
    }

    /**
     * Hands the errors of a request to an interceptor.
     */
    public interface Chain {
        Pending intercept(Request request, List<TaskError> errors);
    }

    public interface ErrorCallback {
        void onError(TaskError error);
    }

    /**
     * A decision in progress. While it is waiting, the request is held back; complete() resumes
     * it, and a failure goes to the error callback.
     */
    public static class Pending implements Cancellable, Cancellable.Terminable {
        protected final Request request;
        protected final Chain chain;
        protected ErrorCallback callback = new ErrorCallback() {
            @Override
            public void onError(TaskError error) {
            }
        };
        private final List<TaskError> errors;
        private volatile boolean waiting;
        private volatile boolean cancelled;
        private volatile boolean done;

        public Pending(Request request, List<TaskError> errors, Chain chain) {
            this.request = request;
            this.errors = errors;
            this.chain = chain;
        }

        public List<TaskError> getErrors() {
            return errors;
        }

        protected void setWaiting(boolean waiting) {
            this.waiting = waiting;
        }

        /**
         * @return true when the request is held back to be resumed later.
         */
        public boolean shouldRetry() {
            return waiting;
        }

        public boolean isSynchronous() {
            return waiting;
        }

        public void setErrorCallback(ErrorCallback callback) {
            this.callback = callback;
        }

        public void start() {
        }

        /**
         * Ends the wait and resumes the request, unless it was cancelled.
         */
        protected void complete() {
            waiting = false;
            done = true;
            if (!cancelled && request != null) {
                request.resume();
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public boolean isTerminated() {
            return cancelled || done;
        }
    }
}
