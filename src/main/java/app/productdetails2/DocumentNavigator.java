/*
 * Lifecycle listener that the downloads presenter asks to open a document URL.
 */
package app.productdetails2;

import app.listeners.LifecycleListener;

public interface DocumentNavigator extends LifecycleListener {
  void navigateToDocument(String url);
}
