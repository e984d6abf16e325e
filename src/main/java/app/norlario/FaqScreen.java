/*
 * Lifecycle-aware FAQ screen that the presenter asks to open a link.
 */
package app.norlario;

import app.listeners.LifecycleListener;

public interface FaqScreen extends LifecycleListener {
    void showLink(String url);
}
