/*
 * Cancels a Cancellable, doing nothing when it is null.
 */
package app.events3;

import com.dralanor.scratch.core.event.Cancellable;

public final class CancelUtil {
	public static void cancelSafely(Cancellable cancellable) {
		if (cancellable != null) {
			cancellable.cancel();
		}
	}
}
