package interceptor;

import app.operation.TaskError;

import java.util.List;

/**
 * Looks at the errors a request ended with and decides whether it is delivered or held back and
 * resumed.
 */
public abstract class Interceptor implements Interception.Chain {
    @Override
    public abstract Interception.Pending intercept(Request request, List<TaskError> errors);
}
