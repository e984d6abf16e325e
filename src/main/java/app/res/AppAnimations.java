/*
 * Platform animation ids used as fragment transition pairs; the default pair is a plain fade.
 */
package app.res;

import app.R;

/**
 * Fragment transition animations (the platform's fades and slides).
 */
public final class AppAnimations {
    private AppAnimations() {
    }

    public static final int defaultEnter = android.R.anim.fade_in;
    public static final int defaultExit = android.R.anim.fade_out;
    public static final int pushEnter = android.R.anim.slide_in_left;
    public static final int pushExit = android.R.anim.slide_out_right;
    /**
     * Pop uses the same slide pair as push, so both directions animate alike.
     */
    public static final int popEnter = android.R.anim.slide_in_left;
    public static final int popExit = android.R.anim.slide_out_right;
}
