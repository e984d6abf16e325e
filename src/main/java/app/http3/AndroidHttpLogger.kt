/*
 * Forwards Ktor client log messages to the Android debug log under the tag HTTP.
 */
package app.http3

import android.util.Log
import io.ktor.client.plugins.logging.Logger

class AndroidHttpLogger : Logger {
    override fun log(message: String) {
        Log.d("HTTP", message)
    }
}
