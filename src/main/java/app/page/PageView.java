/*
 * Page view that receives lifecycle calls and can be asked to show a piece of text.
 */
package app.page;

import app.listeners.LifecycleListener;

public interface PageView extends LifecycleListener {
    void showText(final String text);
}
