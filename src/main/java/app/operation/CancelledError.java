/*
 * Error with code -1 and message "Cancelled"; getInstance returns one shared object.
 */
package app.operation;

@SuppressWarnings({"WeakerAccess", "deprecation"})
public final class CancelledError extends ScratchError {
	@Deprecated
	public static final TaskError INSTANCE = new CancelledError();

	@Deprecated
	public CancelledError() {
		super(-1, "Cancelled");
	}

	public static TaskError getInstance() {
		return INSTANCE;
	}
}
