/*
 * Mutable holder of an operation's outcome: a value, a success flag, an error list, a cancelled
 * flag and a finished flag. Each setter for errors or cancellation first resets the flags and
 * errors, then records only its own state and marks the result finished, so the last call wins.
 * Pending is derived rather than stored: it holds whenever there are no errors and no
 * cancellation, which includes successful results.
 */
package app.operation;

import java.util.Collections;
import java.util.List;

/**
 * generic operation result holder, wrapping result object instance and transaction state
 * such as errors and finisher flag
 */
public class MutableResult<T> implements OperationResult<T> {
    private boolean cancelled;
    private boolean success;

    protected boolean finished;
    protected T value;
    private List<TaskError> errors;

    public static <T> MutableResult<T> create() {
        return new MutableResult<T>();
    }


    public MutableResult()
    {
    }

    /**
     * create a successful result with a value, having no errors
     * @param value result value
     */
    public MutableResult(T value) {
        this.value = value;
        // A result built from a value has no errors and is not cancelled, so it reports both
        // success and pending.
        this.setSuccess(true);
    }

    /**
     * Clears every flag and the errors but keeps the value, so an earlier value survives a later
     * error or cancellation.
     */
    private void reset() {
        this.finished = false;
        this.success = false;
        this.cancelled = false;
        this.errors = null;
    }
    /**
     * Stores the list as given, without resetting flags or marking the result finished, unlike
     * setErrors.
     */
    protected void assignErrors(List<TaskError> errors) { this.errors = errors; }
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * create a result containing errors, but having no value
     * @param errors result errors
     */
    public MutableResult(List<TaskError> errors)
    {
        // The errors are stored without setting finished, so such a result reports errors while
        // its finished flag stays false.
        this.assignErrors(errors);
    }

    public MutableResult(TaskError error)
    {
        // The single error is wrapped in an immutable one-element list.
        this(Collections.singletonList(error));
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public void setError(TaskError error) {
        this.reset();
        this.errors = Collections.singletonList(error);
        this.finished = true;
    }

    @Override
    public void setCancelled() {
        this.reset();
        cancelled = true;
        this.finished = true;
    }

    @Override
    public void setErrors(List<TaskError> errors) {
        this.reset();
        this.errors = errors;
        this.finished = true;
    }

    /**
     * @return true if operation have encountered an error
     */
    @Override
    public boolean hasErrors()
    {
        // An empty list still counts as errors, since only null means none.
        return errors != null;
    }

    @Override
    public boolean isPending() {
        // Example: new MutableResult(value) has null errors and is not cancelled, so this returns
        // true even though the result is successful.
        return !this.hasErrors() && !this.cancelled;
    }

    @Override
    public List<TaskError> getErrors() {
        return errors;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MutableResult)) return false;


        MutableResult<?> that = (MutableResult<?>) o;

        if (cancelled != that.cancelled) return false;
        if (success != that.success) return false;
        if (finished != that.finished) return false;
        // Value and errors are compared null-safely, and all five fields must match.
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        return errors != null ? errors.equals(that.errors) : that.errors == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same five fields that equals compares, with multiplier 31, so equal results
        // hash alike.
        int result = value != null ? value.hashCode() : 0;
        result = 31 * result + (cancelled ? 1 : 0);
        result = 31 * result + (success ? 1 : 0);
        result = 31 * result + (errors != null ? errors.hashCode() : 0);
        result = 31 * result + (finished ? 1 : 0);
        return result;
    }
}
