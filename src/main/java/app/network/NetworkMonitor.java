/*
 * Maps the platform's active-network state onto the four connection kinds and publishes each
 * change through a behavior subject. The constructor reads the kind once, so subscribers get a
 * value straight away. Every broadcast delivered to onReceive repeats that read, whatever the
 * intent holds. A reading that matches the last published value, or an unsupported network type,
 * publishes nothing.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.BehaviorSubject;
import com.dralanor.scratch.core.event.Observables;

public class NetworkMonitor extends BroadcastReceiver implements ConnectionTypeSource {

    private final static String TAG = "r7.a";

    private final ConnectivityManager connectivityManager;
    private final BehaviorSubject<ConnectionType> observable = Observables.createSubject();

    public NetworkMonitor(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        refresh();
    }

    /**
     * An unsupported network type yields null; skipping it keeps the last published kind in place
     * instead of pushing null to subscribers.
     */
    private void refresh() {
        ConnectionType newConnectionType = getConnectionType();
        if (newConnectionType != null) {
            updateConnectionType(newConnectionType);
        }
    }

    private void updateConnectionType(ConnectionType newConnectionType) {
        // Enum constants compare by identity, so repeated broadcasts that report the same kind are
        // dropped here.
        if (observable.getLastValue() != newConnectionType) {
            Log.d(TAG, "New connection type = " + newConnectionType);

            observable.next(newConnectionType);
        }
    }

    @Override
    public ConnectionType getConnectionType() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, both count as NO_INTERNET.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            switch (activeNetwork.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    return ConnectionType.MOBILE;
                case ConnectivityManager.TYPE_WIFI:
                    return ConnectionType.WIFI;
                case ConnectivityManager.TYPE_ETHERNET:
                    return ConnectionType.ETHERNET;
                default:
                    Log.w(TAG, "Unsupported connection type = " + activeNetwork.getTypeName());
                    return null;
            }
        } else {
            return ConnectionType.NO_INTERNET;
        }
    }

    @Override
    public SCRATCHObservable<ConnectionType> getConnectionTypeObservable() {
        return observable;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        refresh();
    }
}
