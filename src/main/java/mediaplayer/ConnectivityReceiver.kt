/*
 * Broadcast receiver that checks connectivity on every broadcast and runs the connected or
 * disconnected callback. Both callbacks are no-ops until they are replaced.
 */
package mediaplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ConnectivityReceiver : BroadcastReceiver() {

    private var onDisconnected: () -> Unit = {}
    private var onConnected: () -> Unit = {}

    fun setOnConnected(onConnected: () -> Unit) {
        this.onConnected = onConnected
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (NetworkUtils.isConnected(context)) onConnected.invoke() else onDisconnected.invoke()
    }
}
