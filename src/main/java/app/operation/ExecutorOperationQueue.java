/*
 * Runs tasks on two fixed thread pools of equal size, one per priority, picked by the task's
 * priority ordinal. A task that throws is logged, then the throwable is rethrown on the main
 * thread so the failure ends the app instead of staying inside a pool thread.
 */
package app.operation;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger;
import util.Validate;

public class ExecutorOperationQueue implements TaskQueue, OrderedQueue, OperationSource, SerialDelegate {
	private final ExecutorService[] executors;
	private final boolean serial;
	private final Handler handler;

	public ExecutorOperationQueue(int nThreads, String name) {
		// The array has one slot per Priority value and only NORMAL and BACKGROUND get filled, so
		// the enum must have exactly two values.
		Validate.isTrue(PrioritizedRunnable.Priority.values().length == 2);
		this.executors = new ExecutorService[PrioritizedRunnable.Priority.values().length];
		this.executors[PrioritizedRunnable.Priority.NORMAL.ordinal()] = Executors.newFixedThreadPool(nThreads, new PriorityThreadFactory(Thread.NORM_PRIORITY, name));
		this.executors[PrioritizedRunnable.Priority.BACKGROUND.ordinal()] = Executors.newFixedThreadPool(nThreads, new PriorityThreadFactory(Thread.MIN_PRIORITY, name));
		this.handler = new Handler(Looper.getMainLooper());
		// isSerial reports true only when each pool has a single thread.
		this.serial = nThreads == 1;
	}

	static Handler getHandler(ExecutorOperationQueue queue) {
		return queue.handler;
	}

	@Override
	public boolean isSerial() {
		return this.serial;
	}

	@Override
	public void submit2(final PrioritizedRunnable task) {
		// For example, a BACKGROUND task goes to the pool whose threads run at MIN_PRIORITY.
		this.executors[task.getPriority().ordinal()].submit(new Runnable() {
			@Override
			public void run() {
				try {
					task.run();
				} catch (final Throwable t) {
					Logger.error(ExecutorOperationQueue.class.getName(), "An error occurred while executing a task on the OperationQueue.", t);

					// Posting to the main looper makes the throw happen on the main thread rather
					// than on the pool thread.
					getHandler(ExecutorOperationQueue.this).post(new Runnable() {
						@Override
						public void run() {
							// Crash on the main thread
							throw new RuntimeException("An error occurred while executing a task on the OperationQueue. We will now crash, bye bye!", t);
						}
					});
				}
			}
		});
	}
}
