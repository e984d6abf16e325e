package app.events3;

import com.dralanor.scratch.core.event.c_2;

public final class CancelUtil {
	/**
	 * Does nothing for null; otherwise calls cancel once.
	 */
	public static void cancelSafely(c_2 cancellable) {
		if (cancellable != null) {
			cancellable.cancel();
		}
	}
}
