package app.operation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import util.Validate;

/**
 * A queue that runs submitted task in sequence on another queue. An incoming task can be submitted before a previous
 * one has been completed; the one that is submitted afterwards will execute after the other one has been completed.
 */
public class SerialQueue implements SerialDelegate, OperationSource, OrderedQueue {
	/**
	 * Passing exactly this instance skips the default-delegate swap in the constructor.
	 */
	public final static ImmediateQueue immediate = new ImmediateQueue();
	private static TaskQueue defaultDelegate;
	private final AtomicBoolean running = new AtomicBoolean();
	private final AtomicReference<List<PrioritizedRunnable>> pending = new AtomicReference<>();
	private final TaskQueue delegate;

	/**
	 * Initialize the queue with the queue where the tasks will actually run.
	 * @param delegate the queue where the tasks actually run.
	 */
	public SerialQueue(TaskQueue delegate) {
		this(delegate, true);
	}

	/**
	 * With withDefault set, any ImmediateQueue other than the shared immediate is replaced by
	 * defaultDelegate, if one has been set. ensureSerial passes false so its delegate is kept as
	 * given.
	 */
	private SerialQueue(TaskQueue delegate, boolean withDefault) {
		if (withDefault && defaultDelegate != null && delegate instanceof ImmediateQueue && delegate != immediate) {
			delegate = defaultDelegate;
		}

		this.delegate = Validate.notNull(delegate);
	}

	static void runTask(SerialQueue queue, PrioritizedRunnable task) {
		queue.drain(task);
	}

	public static void setDefaultDelegate(TaskQueue delegate) {
		defaultDelegate = delegate;
	}

	/**
	 * Runs the first task, then takes each batch queued meanwhile and runs it in submission order
	 * until none is left. Taking the batch and clearing running share the lock with submit2, so a
	 * task cannot be queued after the last check and then never run.
	 */
	private void drain(PrioritizedRunnable task) {
		List<PrioritizedRunnable> tasks = Collections.singletonList(task);
		Throwable failure = null;

		while (true) {
			for (PrioritizedRunnable t : tasks) {
				try {
					t.run();
				} catch (RuntimeException | Error e) {
					if (failure == null) {
						failure = e;
					}
				}
			}

			synchronized (this) {
				// Acquire the tasks that have been queued while the current queue item was running.
				tasks = pending.getAndSet(null);

				// No more tasks to run.
				if (tasks == null) {
					// Clear running flag so that tasks can be queued again immediately.
					running.set(false);
				}
			}

			if (tasks == null) {
				if (failure instanceof RuntimeException) {
					throw (RuntimeException) failure;
				}
				if (failure instanceof Error) {
					throw (Error) failure;
				}
				return;
			}
		}
	}

	/**
	 * Wraps only queues that report non-serial. withDefault is false here, so an ImmediateQueue is
	 * kept rather than swapped.
	 */
	public static SerialDelegate ensureSerial(SerialDelegate queue) {
		return queue.isSerial() ? queue : new SerialQueue(queue, false);
	}

	public static TaskQueue ensureSerialQueue(TaskQueue queue) {
		return queue.isSerial() ? queue : new SerialQueue(queue);
	}

	@Override
	public boolean isSerial() {
		return true;
	}

	/**
	 * Run the specified task. No other operation can be executed from this queue while a task is running.
	 */
	@Override
	public void submit2(final PrioritizedRunnable task) {
		boolean run;
		// running is tested and set inside the lock, so the drain loop cannot clear it between
		// this check and the append to pending.
		synchronized (this) {
			if (running.compareAndSet(false, true)) {
				run = true;
				// Nothing was running, so nothing may be pending.
				Validate.isTrue(pending.get() == null);
			} else {
				run = false;
				// A task is running: keep this one for the running drain loop.
				List<PrioritizedRunnable> peek = pending.get();
				if (peek == null) {
					peek = new ArrayList<>();
					pending.set(peek);
				}

				peek.add(task);
			}
		}

		// Only the submitter that set running schedules a drain on the delegate. Tasks submitted
		// later are picked up by that drain.
		if (run) {
			delegate.submit2(new AbstractPrioritizedRunnable(PrioritizedRunnable.Priority.NORMAL) {
				@Override
				public void run() {
					runTask(SerialQueue.this, task);
				}
			});
		}
	}

	@Override
	public String toString() {
		return "SCRATCHSerialQueue{delegate=" + this.delegate + "}";
	}
}
