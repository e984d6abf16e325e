// Stand-in for androidx.core.splashscreen.SplashScreen (core-splashscreen): there is no system
// splash window here, so installing one only keeps the condition the activity sets.
package androidx.core.splashscreen;

import android.app.Activity;

public final class SplashScreen {
    public interface KeepOnScreenCondition {
        boolean shouldKeepOnScreen();
    }

    private KeepOnScreenCondition keepOnScreenCondition = () -> false;

    private SplashScreen() {
    }

    public static SplashScreen installSplashScreen(Activity activity) {
        return new SplashScreen();
    }

    public void setKeepOnScreenCondition(KeepOnScreenCondition condition) {
        keepOnScreenCondition = condition;
    }
}
