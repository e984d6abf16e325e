/*
 * Contract for routing one link string with a cancellation group and navigator.
 */
package app.deeplink;

import com.dralanor.scratch.core.event.CancellableGroup;

public interface DeepLinkHandler {
    void handle(String link, CancellableGroup cancellableGroup, DeepLinkNavigator navigator);
}
