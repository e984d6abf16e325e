/*
 * Marks the gallery view; the presenter calls onShow, onHide and onCommand on it through its
 * inherited interfaces.
 */
package app.photogallery;

import app.listeners.LifecycleListener;

public interface PhotoGalleryView extends LifecycleListener {
}
