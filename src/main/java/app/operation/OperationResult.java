/*
 * Contract for an operation's outcome, with setters for errors or cancellation and queries for
 * success, errors, pending state and value.
 */
package app.operation;

import java.util.List;

public interface OperationResult<T> {
    public static enum ResultStatus {
        SUCCESS,
        ERROR
    }

    void setError(TaskError error);
    void setCancelled();
    void setErrors(List<TaskError> errors);
    boolean isSuccess();
    boolean hasErrors();
    boolean isPending();

    boolean isCancelled();
    List<TaskError> getErrors();
    T getValue();
}
