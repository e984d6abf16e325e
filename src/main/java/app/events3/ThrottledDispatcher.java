package app.events3;

import com.dralanor.scratch.core.event.c_2;
import com.dralanor.scratch.core.event.p_2;

public class ThrottledDispatcher extends p_2 {
	private final int limit;
	private int remaining;

	public ThrottledDispatcher() {
		this(128, 16);
	}

	/**
	 * limit seeds the countdown and highYield is its reset value. By default j() runs on the 129th
	 * call to h, then on every 17th.
	 */
	public ThrottledDispatcher(int limit, int highYield) {
		remaining = limit;
		this.limit = highYield;
	}

	@Override
	public <T extends c_2> T h(T cancellable) {
		if (remaining-- <= 0) {
			j();
			remaining = limit;
		}

		super.h(cancellable);
		return cancellable;
	}
}
