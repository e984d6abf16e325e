/*
 * Runs tasks serially on the Android main thread. A task submitted from the main thread while
 * nothing else is pending runs right away; otherwise it is posted to the main looper behind
 * earlier tasks. pendingCount counts tasks submitted but not yet finished and decides whether
 * running inline would jump ahead of them.
 */
package app.operation;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

public class MainThreadQueue implements SerialDelegate {
	private static final SerialDelegate INSTANCE = new MainThreadQueue();
	private final AtomicInteger pendingCount = new AtomicInteger();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static SerialDelegate create() {
		return new MainThreadQueue();
	}

	private MainThreadQueue() {
	}

	static void runTask(MainThreadQueue queue, PrioritizedRunnable task) {
		queue.runNow(task);
	}

	private void runNow(PrioritizedRunnable task) {
		task.run();
		this.pendingCount.decrementAndGet();
	}

	@Override
	public boolean isSerial() {
		return true;
	}

	@Override
	public void submit2(final PrioritizedRunnable task) {
		// Example: the first submit on the main thread raises the count to 1 and runs inline; a
		// submit while a posted task still waits sees 2 and is posted after it.
		int pending = this.pendingCount.incrementAndGet();
		// If the thread is the main thread and no operation is queued,
		// then we can run it now.
		if (Looper.myLooper() == Looper.getMainLooper() && pending == 1) {
			this.runNow(task);
		} else {
			this.handler.post(new Runnable() {
				@Override
				public void run() {
					runTask(MainThreadQueue.this, task);
				}
			});
		}
	}
}
