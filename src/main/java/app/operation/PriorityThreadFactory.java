/*
 * Creates threads with a fixed priority, named after a prefix and a counter from 1, so prefix "io"
 * gives io-1, io-2.
 */
package app.operation;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory implements ThreadFactory {
	private final int priority;
	private final String namePrefix;
	/**
	 * Atomic, so threads created concurrently never share a number.
	 */
	private final AtomicInteger count = new AtomicInteger(1);

	public PriorityThreadFactory(int threadPriority, String namePrefix) {
		this.priority = threadPriority;
		this.namePrefix = namePrefix;
	}

	@Override
	public Thread newThread(Runnable runnable) {
		String name = this.namePrefix + "-" + this.count.getAndIncrement();
		Thread thread = new Thread(runnable, name);
		thread.setPriority(this.priority);
		return thread;
	}
}
