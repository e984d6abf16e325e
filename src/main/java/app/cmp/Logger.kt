/*
 * Writes to Android's log under the tag "CMP". Each call is gated by the enabled switch and by a
 * minimum level, which setLevel can change.
 */
package app.cmp

import android.util.Log

internal object Logger {
    private const val TAG = "CMP"
    private const val TAG_CHROME = "$TAG:CHROME"

    /**
     * Starts at WARN, and Log's constants rise from VERBOSE to ERROR. So by default only logError
     * passes, and debug and verbose output need setLevel first.
     */
    private var level = Log.WARN
    private var enabled = true

    /**
     * Ignores level and checks only enabled. In every method here, a null message throws
     * NullPointerException once the gate is passed.
     */
    fun logChromeDebug(message: String?) {
        if (enabled) {
            Log.d(TAG_CHROME, message!!)
        }
    }

    fun logError(message: String?) {
        if (enabled && level <= Log.ERROR) {
            Log.e(TAG, message!!)
        }
    }

    fun logDebug(message: String?) {
        if (enabled && level <= Log.DEBUG) {
            Log.d(TAG, message!!)
        }
    }

    fun logVerbose(message: String?) {
        if (enabled && level <= Log.VERBOSE) {
            Log.v(TAG, message!!)
        }
    }

    fun setLevel(level: Int) {
        this.level = level
    }
}
