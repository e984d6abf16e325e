/*
 * Tracks the Firebase Cloud Messaging push token in a subject. getStateObservable and
 * setEnabled(true) start an asynchronous token fetch whose result is pushed into tokenSubject.
 * setEnabled(false) turns auto-init off and deletes the token, pushing null once deletion
 * succeeds.
 */
package app.platform

import com.google.android.gms.tasks.Task
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.dralanor.scratch.core.event.SCRATCHObservable
import com.dralanor.scratch.core.event.BehaviorSubject
import com.dralanor.scratch.core.event.Subject
import com.dralanor.scratch.core.event.Observables
import platform.Notifier

class PushTokenProvider : Notifier {

    /**
     * Holds the latest fetched token, or null after a successful delete.
     */
    private val tokenSubject: BehaviorSubject<String?> = Observables.createSubject()

    private fun deleteToken() {
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { task ->
            onTokenDeleteComplete(task)
        }
    }

    private fun onTokenDeleteComplete(task: Task<Void?>) {
        // Only when task.isSuccessful holds is null pushed; otherwise the previously held token stays
        // current.
        if (task.isSuccessful) {
            Log.i("Firebase", "Token deleted")
            tokenSubject.next(null)
        }
    }

    private fun fetchToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener { task ->
            onTokenFetchComplete(task)
        }
    }

    /**
     * A failed fetch leaves the held token unchanged. Reading task.result can throw; that
     * exception is caught and logged instead of being passed on.
     */
    private fun onTokenFetchComplete(task: Task<String?>) {
        try {
            if (task.isSuccessful) {
                (tokenSubject as Subject<String?>).nextDistinct(task.result)
            }
        } catch (e: Exception) {
            Log.i("Firebase", "Unable to fetch token", e)
        }
    }

    /**
     * Every call starts a new fetch and returns at once, so the fetched token reaches observers
     * later.
     */
    override fun getStateObservable(): SCRATCHObservable<String?> {
        fetchToken()
        return tokenSubject
    }

    override fun setEnabled(enable: Boolean) {
        if (enable) {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true)
            fetchToken()
        } else {
            FirebaseMessaging.getInstance().setAutoInitEnabled(false)
            deleteToken()
        }
    }
}
