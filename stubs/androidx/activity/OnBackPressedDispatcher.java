// Stand-in for androidx.activity.OnBackPressedDispatcher (activity): hands a back press to the most
// recently added enabled callback, else to the fallback (the activity's own back behaviour).
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class OnBackPressedDispatcher {
    private final Runnable mFallbackOnBackPressed;
    private final ArrayDeque<OnBackPressedCallback> mCallbacks = new ArrayDeque<>();

    public OnBackPressedDispatcher() {
        this(null);
    }

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        mFallbackOnBackPressed = fallbackOnBackPressed;
    }

    public void addCallback(OnBackPressedCallback onBackPressedCallback) {
        mCallbacks.add(onBackPressedCallback);
        onBackPressedCallback.addCancellable(() -> mCallbacks.remove(onBackPressedCallback));
    }

    /** Adds the callback while {@code owner} is started; it is removed when the owner is destroyed. */
    public void addCallback(LifecycleOwner owner, OnBackPressedCallback onBackPressedCallback) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        LifecycleEventObserver observer = new LifecycleEventObserver() {
            private Runnable current;

            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    mCallbacks.add(onBackPressedCallback);
                    current = () -> mCallbacks.remove(onBackPressedCallback);
                    onBackPressedCallback.addCancellable(current);
                } else if (event == Lifecycle.Event.ON_STOP) {
                    if (current != null) {
                        current.run();
                    }
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                    // Calling remove() here drops the callback from every dispatcher it was added
                    // to. The library does less on destruction: it removes only the lifecycle
                    // observer and this dispatcher's registration of the callback.
                    onBackPressedCallback.remove();
                }
            }
        };
        lifecycle.addObserver(observer);
        onBackPressedCallback.addCancellable(() -> lifecycle.removeObserver(observer));
    }

    public boolean hasEnabledCallbacks() {
        for (OnBackPressedCallback callback : mCallbacks) {
            if (callback.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    public void onBackPressed() {
        Iterator<OnBackPressedCallback> iterator = mCallbacks.descendingIterator();
        while (iterator.hasNext()) {
            OnBackPressedCallback callback = iterator.next();
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        if (mFallbackOnBackPressed != null) {
            mFallbackOnBackPressed.run();
        }
    }
}
