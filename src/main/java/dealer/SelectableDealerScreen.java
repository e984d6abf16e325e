/*
 * Dealer screen that reports taps and the location permission status to one replaceable listener.
 */
package dealer;

import platform.PermissionStatus;

public interface SelectableDealerScreen extends DealerScreen {

    interface Listener {
        void onTapped();

        void onPermissionChanged(final PermissionStatus permissionStatus);
    }

    void setListener(final Listener listener);
}
