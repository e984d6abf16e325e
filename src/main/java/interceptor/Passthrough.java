package interceptor;

import app.operation.TaskError;

import java.util.List;

/**
 * Lets the errors through: the request is not held back.
 */
public class Passthrough extends Interception.Pending {
    public Passthrough(Request request, List<TaskError> errors, Interception.Chain chain) {
        super(request, errors, chain);
    }
}
