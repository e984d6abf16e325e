/*
 * Wires a view's back and dismiss listeners to that same view's onBack and onDismiss handlers.
 */
package app.content;

import app.util2.WeakRunnable;

public class ViewBinder {
    public static void bind(ViewCallbacks view) {
        // Each listener is built around the view itself, which onParentAvailable receives and
        // calls back into.
        view.setOnBackListener(new WeakRunnable<ViewCallbacks>(view) {
            @Override
            protected void onParentAvailable(ViewCallbacks parent) {
                parent.onBack();
            }
        });
        view.setOnDismissListener(new WeakRunnable<ViewCallbacks>(view) {
            @Override
            protected void onParentAvailable(ViewCallbacks parent) {
                parent.onDismiss();
            }
        });
    }
}
