/*
 * Queue contract: submit2 hands off a prioritized task, and isSerial tells whether tasks run one
 * at a time.
 */
package app.operation;

public interface TaskQueue {
	boolean isSerial();

	void submit2(final PrioritizedRunnable task);
}
