/*
 * Lifecycle listener that can also show a URL with a message.
 */
package signup;

import app.listeners.LifecycleListener;

public interface SignUpView extends LifecycleListener {
    void showLinkError(String url, String message);
}
