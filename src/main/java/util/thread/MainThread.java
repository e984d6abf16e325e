/*
 * Posts runnables to the main looper through a single Handler that is created on first use.
 */
package util.thread;

import app.ui2.LazyValue;

import android.os.Handler;
import android.os.Looper;

public class MainThread {

	private static final LazyValue<Handler> MAIN_HANDLER = new LazyValue<Handler>() {
		@Override
		public Handler create() {return new Handler(Looper.getMainLooper());}
	};

	public static void post(Runnable run) {
		MAIN_HANDLER.get().post(run);
	}
}
