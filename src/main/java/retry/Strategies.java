package retry;

import app.operation.TaskError;
import interceptor.Interception;
import interceptor.Interceptor;
import interceptor.Passthrough;
import interceptor.Request;

import java.util.List;

/**
 * The error handling a task gets when none is given: errors are delivered as they are.
 */
public final class Strategies {
    private static final Interceptor DEFAULT = new Interceptor() {
        @Override
        public Interception.Pending intercept(Request request, List<TaskError> errors) {
            return new Passthrough(request, errors, this);
        }
    };

    private Strategies() {
    }

    public static Interceptor getDefault() {
        return DEFAULT;
    }
}
