/*
 * Navigation calls the presenter makes on the screen, each taking a route to open.
 */
package productdetails;

import app.listeners.LifecycleListener;

import net.soltezo.Route;

public interface ProductDetailsView extends LifecycleListener {

  void showProductDescription(Route route);

  void showCertificates(Route route);

  void showDocument(Route route);
}
