// Stand-in for com.google.android.material.snackbar.BaseTransientBottomBar (Material Components): a
// bar holding a content view that show() adds to its parent for its duration and dismiss() removes.
package com.google.android.material.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    public static final int ANIMATION_MODE_SLIDE = 0;
    public static final int ANIMATION_MODE_FADE = 1;

    private static final int ANIMATION_DURATION = 250;
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    private final ViewGroup targetParent;
    private final Context context;
    /** The bar's own layout, holding the content view. */
    protected final FrameLayout view;
    private final ContentViewCallback contentViewCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismiss;
    private int duration = LENGTH_LONG;
    private int animationMode = ANIMATION_MODE_SLIDE;

    protected BaseTransientBottomBar(ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        if (parent == null) {
            throw new IllegalArgumentException("Transient bottom bar must have non-null parent");
        }
        if (content == null) {
            throw new IllegalArgumentException("Transient bottom bar must have non-null content");
        }
        this.targetParent = parent;
        this.context = parent.getContext();
        this.contentViewCallback = contentViewCallback;
        this.view = new FrameLayout(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        view.setLayoutParams(lp);
        view.addView(content);
    }

    public View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public B setDuration(int duration) {
        this.duration = duration;
        return (B) this;
    }

    public int getDuration() {
        return duration;
    }

    @SuppressWarnings("unchecked")
    public B setAnimationMode(int animationMode) {
        this.animationMode = animationMode;
        return (B) this;
    }

    public int getAnimationMode() {
        return animationMode;
    }

    public boolean isShown() {
        return view.getParent() != null;
    }

    /**
     * Adds the bar to its parent and removes it once its duration has passed; from another thread
     * the main thread shows it (as the snackbar manager's handler does).
     */
    public void show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::show);
            return;
        }
        if (view.getParent() == null) {
            // Bars are not queued: each shown bar is added at once, so two can be on screen
            // together, whereas the library shows one at a time.
            targetParent.addView(view);
            contentViewCallback.animateContentIn(0, ANIMATION_DURATION);
        }
        handler.removeCallbacks(dismissRunnable);
        if (duration != LENGTH_INDEFINITE) {
            int ms = duration == LENGTH_SHORT ? SHORT_DURATION_MS : duration == LENGTH_LONG ? LONG_DURATION_MS : duration;
            handler.postDelayed(dismissRunnable, ms);
        }
    }

    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (view.getParent() instanceof ViewGroup) {
            // The view is removed right after animateContentOut starts, without waiting for it,
            // and the animation mode is ignored; the library animates the whole bar out before
            // removing it.
            contentViewCallback.animateContentOut(0, ANIMATION_DURATION);
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
