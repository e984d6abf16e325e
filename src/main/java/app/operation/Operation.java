package app.operation;

import com.dralanor.scratch.core.event.CancellableGroup;

/**
 * Executes an operation later on and get a result.
 *
 * @param <TInput>  The input type of data, if any.
 * @param <TOutput> The output data type.
 */
public abstract class Operation<TInput, TOutput> {
	private final CancellableGroup subscriptions = new CancellableGroup();

	/**
	 * input is an OperationResult, so it can carry errors or cancellation as well as data.
	 */
	public abstract void execute(OperationResult<TInput> input, Operation.ResultCallback<TOutput> result);

	/**
	 * Cancel all subscriptions.
	 */
	public void cancel() {
		subscriptions.cancel();
	}

	/**
	 * Listen for the result of a successful or unsuccessful operation.
	 *
	 * @param <TOutput> The output data type.
	 */
	public interface ResultCallback<TOutput> {
		/**
		 * Called when the overall operation has succeeded.
		 *
		 * @param output The resulting data.
		 */
		void onSuccess(TOutput output);

		/**
		 * Called when an error occurs in the operation.
		 *
		 * @param error The error.
		 */
		void onError(TaskError error);
	}
}
