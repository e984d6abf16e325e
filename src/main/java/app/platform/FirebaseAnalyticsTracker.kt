/*
 * Sends analytics events and user properties to Firebase Analytics. trackEvent turns the parameter
 * map into a Bundle through toBundle, which passes each entry to the putValue extension to pick
 * the typed put call. It then logs the event with that Bundle.
 */
package app.platform

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger
import platform.EventTracker

class FirebaseAnalyticsTracker(context: Context) : EventTracker {

    private val analytics = FirebaseAnalytics.getInstance(context)

    private fun toBundle(parameters: Map<String, Any?>): Bundle {
        val params = Bundle()
        for (key in parameters.keys) {
            val value = parameters[key]
            value.putValue(params, key)
        }
        return params
    }

    /**
     * Null values are logged as warnings and left out of the Bundle. Any type other than the six
     * handled here throws, which stops trackEvent before logEvent, so no event is sent. For
     * example, {"count" to 3, "name" to null} gives a Bundle holding only count as an Int.
     */
    private fun Any?.putValue(params: Bundle, key: String) {
        if (this == null) {
            Logger.warn(TAG, "Value tracked is null, key = $key")
        } else if (this is String) {
            params.putString(key, this)
        } else if (this is Int) {
            params.putInt(key, this)
        } else if (this is Float) {
            params.putFloat(key, this)
        } else if (this is Double) {
            params.putDouble(key, this)
        } else if (this is Boolean) {
            params.putBoolean(key, this)
        } else if (this is Long) {
            params.putLong(key, this)
        } else {
            throw IllegalStateException("Unsupported type in firebase parameter map: $this")
        }
    }

    override fun trackEvent(name: String, parameters: Map<String, Any?>) {
        val bundle = toBundle(parameters)
        analytics.logEvent(name, bundle)
    }

    override fun setUserProperty(name: String, value: String) {
        analytics.setUserProperty(name, value)
    }

    companion object {
        private val TAG = FirebaseAnalyticsTracker::class.java.name
    }
}
