// Stand-in for androidx.activity.OnBackPressedCallback (activity): a back handler that can be
// enabled, disabled and removed from its dispatcher.
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class OnBackPressedCallback {
    private boolean mEnabled;
    private final CopyOnWriteArrayList<Runnable> mCancellables = new CopyOnWriteArrayList<>();

    public OnBackPressedCallback(boolean enabled) {
        mEnabled = enabled;
    }

    public final void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public final boolean isEnabled() {
        return mEnabled;
    }

    /** Takes this callback out of every dispatcher it was added to. */
    public final void remove() {
        for (Runnable cancellable : mCancellables) {
            cancellable.run();
        }
        mCancellables.clear();
    }

    public abstract void handleOnBackPressed();

    void addCancellable(Runnable cancellable) {
        mCancellables.add(cancellable);
    }
}
