// Stand-in for androidx.core.view.WindowInsetsControllerCompat (core): the window's platform
// WindowInsetsController.
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    public static final int BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;

    private final Window mWindow;

    public WindowInsetsControllerCompat(Window window, View view) {
        mWindow = window;
    }

    private WindowInsetsController controller() {
        return mWindow.getInsetsController();
    }

    public void hide(int types) {
        WindowInsetsController controller = controller();
        if (controller != null) {
            controller.hide(types);
        }
    }

    public void show(int types) {
        WindowInsetsController controller = controller();
        if (controller != null) {
            controller.show(types);
        }
    }

    public void setSystemBarsBehavior(int behavior) {
        WindowInsetsController controller = controller();
        if (controller != null) {
            controller.setSystemBarsBehavior(behavior);
        }
    }

    public int getSystemBarsBehavior() {
        WindowInsetsController controller = controller();
        return controller == null ? 0 : controller.getSystemBarsBehavior();
    }
}
