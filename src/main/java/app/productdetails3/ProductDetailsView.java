/*
 * Navigation surface that receives Routes built by the presenter, plus a title setter; it is also
 * a LifecycleListener.
 */
package app.productdetails3;

import app.listeners.LifecycleListener;
import net.soltezo.Route;

public interface ProductDetailsView extends LifecycleListener {
    void showLearnMore(Route route);

    void showDownloads(Route route);

    void setTitle(String title);

    void showSection(Route route);

    void showVideo(Route route);

    void showAccessoriesSection(Route route);

    void showRelatedProducts(Route route);
}
