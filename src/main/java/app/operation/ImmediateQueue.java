package app.operation;

import java.io.Serializable;

/**
 * Submits tasks (normal and background immediately) right away in the same thread.
 */
public class ImmediateQueue implements Serializable, TaskQueue, OrderedQueue, OperationSource, SerialDelegate {
	private static final ImmediateQueue INSTANCE = new ImmediateQueue();

	public static ImmediateQueue getInstance() {
		return INSTANCE;
	}

	public static SerialDelegate orImmediate(SerialDelegate delegate) {
		return delegate != null ? delegate : getInstance();
	}

	/**
	 * A null delegate becomes the shared instance, so callers never receive null.
	 */
	public static OperationSource orImmediateSerial(OperationSource delegate) {
		return delegate != null ? delegate : getInstance();
	}

	/**
	 * Tasks run on the caller's thread, so two callers can run tasks at the same time.
	 * ensureSerialQueue therefore wraps this queue.
	 */
	@Override
	public boolean isSerial() {
		return false;
	}

	/**
	 * Run the task now, disregarding whether other tasks have already been run.
	 */
	@Override
	public void submit2(PrioritizedRunnable task) {
		task.run();
	}
}
