/*
 * Immutable, serializable snapshot of a task's state, built only through static factories. Pending
 * and loading set isPending, with no data or with some data. Success sets isSuccess. Error and
 * errors clear both flags and carry a list of TaskError. Equality and hashing cover all four
 * fields.
 */
package app.events3;

import app.operation.TaskError;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import util.Lists;

public final class StateData<T> implements Serializable {
	private final boolean isPending;
	private final boolean isSuccess;
	private final T data;
	private final List<TaskError> errors;

	private StateData(boolean isPending, boolean isSuccess, T data, List<TaskError> errors) {
		this.isPending = isPending;
		this.isSuccess = isSuccess;
		this.data = data;
		this.errors = errors;
	}

	public static <T> StateData<T> pending() {
		return new StateData<>(true, false, null, Collections.emptyList());
	}

	public static <T> StateData<T> loading(T data) {
		return new StateData<>(true, false, data, Collections.emptyList());
	}

	public static <T> StateData<T> success(T data) {
		return new StateData<>(false, true, data, Collections.emptyList());
	}

	public static <T> StateData<T> error(TaskError error, T data) {
		// Wraps the single error in a one-element list and delegates to errors.
		return errors(Collections.singletonList(error), data);
	}

	public static <T> StateData<T> errors(List<TaskError> errors, T data) {
		return new StateData<>(false, false, data, Lists.copyOf(errors));
	}

	public T getData() {
		return data;
	}

	public List<TaskError> getErrors() {
		return errors;
	}

	public boolean hasErrors() {
		return !errors.isEmpty();
	}

	public boolean isPending() {
		return isPending;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	@Override
	public String toString() {
		return "SCRATCHStateData{" +
				"isPending=" + isPending +
				", isSuccess=" + isSuccess +
				", data=" + data +
				", errors=" + errors +
				'}';
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj != null && getClass() == obj.getClass()) {
			StateData<?> rhs = (StateData)obj;
			if (isPending != rhs.isPending) {
				return false;
			} else if (isSuccess != rhs.isSuccess) {
				return false;
			} else if (data != null ? !data.equals(rhs.data) : rhs.data != null) {
				return false;
			} else {
				// Uses list equality, so the same errors in a different order make two states
				// unequal.
				return errors.equals(rhs.errors);
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Example: pending() with null data and an empty error list hashes to 1, then 31, then
		// 961, then 961 * 31 + 1 = 29792, since an empty list hashes to 1.
		int result = isPending ? 1 : 0;
		result = 31 * result + (isSuccess ? 1 : 0);
		result = 31 * result + (data != null ? data.hashCode() : 0);
		result = 31 * result + errors.hashCode();
		return result;
	}
}
