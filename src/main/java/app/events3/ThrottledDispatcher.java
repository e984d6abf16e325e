package app.events3;

import com.dralanor.scratch.core.event.Cancellable;
import com.dralanor.scratch.core.event.CancellableGroup;

public class ThrottledDispatcher extends CancellableGroup {
	private final int limit;
	private int remaining;

	public ThrottledDispatcher() {
		this(128, 16);
	}

	/**
	 * limit seeds the countdown and highYield is its reset value. By default removeDisposed() runs on the 129th
	 * call to add, then on every 17th.
	 */
	public ThrottledDispatcher(int limit, int highYield) {
		remaining = limit;
		this.limit = highYield;
	}

	@Override
	public <T extends Cancellable> T add(T cancellable) {
		if (remaining-- <= 0) {
			removeDisposed();
			remaining = limit;
		}

		super.add(cancellable);
		return cancellable;
	}
}
