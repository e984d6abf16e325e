/*
 * Screen contract: show a section, or show a section for a route.
 */
package app.productdetails;

import app.listeners.LifecycleListener;
import net.soltezo.Route;

public interface ProductDetailsView extends LifecycleListener {
    void showSection(Section section);
    void showSectionForRequest(Section section, Route route);
}
