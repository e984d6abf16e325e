/*
 * Reads Firebase Remote Config values and fetches new ones on request. scheduleAt fetches with the
 * given cache expiration, activates the result on success, then notifies the callback.
 */
package app.platform

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import platform.ConfigFetchCallback
import platform.KeyValueStore

class RemoteConfigStore : KeyValueStore {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    override fun getBoolean(key: String): Boolean? {
        return remoteConfig.getBoolean(key)
    }

    override fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

    override fun scheduleAt(cacheExpirationSeconds: Long, listener: ConfigFetchCallback) {
        remoteConfig.fetch(cacheExpirationSeconds).addOnCompleteListener { task ->
            onFetchComplete(listener, task)
        }
    }

    /**
     * Fetched values take effect only after activate. onSuccess is called once activation
     * completes, and onFailure is called only when the fetch itself fails.
     */
    private fun onFetchComplete(listener: ConfigFetchCallback, task: Task<*>) {
        if (task.isSuccessful) {
            remoteConfig.activate().addOnCompleteListener {
                notifySuccess(listener, it)
            }
        } else {
            listener.onFailure()
        }
    }

    private fun notifySuccess(listener: ConfigFetchCallback, task: Task<*>) {
        listener.onSuccess()
    }
}
