/*
 * Reports the current connection kind and publishes changes to it as an observable stream.
 */
package app.network;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface ConnectionTypeSource {
    enum ConnectionType {
        NO_INTERNET, MOBILE, WIFI, ETHERNET
    }

    ConnectionType getConnectionType();

    SCRATCHObservable<ConnectionType> getConnectionTypeObservable();
}
