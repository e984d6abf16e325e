/*
 * Back and dismiss handlers, plus setters for the runnables that trigger them.
 */
package app.content;

public interface ViewCallbacks {
    void onBack();

    void onDismiss();

    void setOnBackListener(Runnable runnable);

    void setOnDismissListener(Runnable runnable);
}
