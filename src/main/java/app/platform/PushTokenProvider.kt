package app.platform

import C4.j_2
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.dralanor.scratch.core.event.SCRATCHObservable
import com.dralanor.scratch.core.event.BehaviorSubject
import com.dralanor.scratch.core.event.Subject
import com.dralanor.scratch.core.event.Observables
import platform.Notifier

class PushTokenProvider : Notifier {

    private val tokenSubject: BehaviorSubject<String?> = Observables.behaviorSubject()

    /**
     * Ends in tokenSubject receiving null, which subscribers read as having no token.
     */
    private fun deleteToken() {
        FirebaseMessaging.q().n().b { task ->
            onTokenDeleteComplete(task)
        }
    }

    private fun onTokenDeleteComplete(task: j_2<Void?>) {
        // Only when task.p() holds is null pushed; otherwise the previously held token stays
        // current.
        if (task.p()) {
            Log.i("Firebase", "Token deleted")
            tokenSubject.a0(null)
        }
    }

    private fun fetchToken() {
        FirebaseMessaging.q().t().b { task ->
            onTokenFetchComplete(task)
        }
    }

    private fun onTokenFetchComplete(task: j_2<String?>) {
        // Anything thrown while reading the task is logged and swallowed so it never escapes the
        // completion callback.
        try {
            if (task.p()) {
                (tokenSubject as Subject<String?>).c0(task.m())
            }
        } catch (e: Exception) {
            Log.i("Firebase", "Unable to fetch token", e)
        }
    }

    override fun getStateObservable(): SCRATCHObservable<String?> {
        // Every subscription triggers a new fetch, so repeated calls may emit the same token
        // again.
        fetchToken()
        return tokenSubject
    }

    override fun setEnabled(enable: Boolean) {
        // Enabling fetches a fresh token for subscribers; disabling deletes it so they receive
        // null.
        if (enable) {
            FirebaseMessaging.q().L(true)
            fetchToken()
        } else {
            FirebaseMessaging.q().L(false)
            deleteToken()
        }
    }
}
