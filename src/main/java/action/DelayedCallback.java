package action;

import android.os.Handler;
import android.os.Looper;

import app.action.TapAction;
import time.Duration;

/**
 * A TapAction that hands its owner to onDelayedTap() once the delay has passed after the tap, on
 * the main thread.
 */
public abstract class DelayedCallback<T> implements TapAction {
    private final Duration delay;
    private final T owner;

    public DelayedCallback(Duration delay, T owner) {
        this.delay = delay;
        this.owner = owner;
    }

    @Override
    public void perform() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> onDelayedTap(owner), delay.getValue());
    }

    protected abstract void onDelayedTap(T owner);
}
