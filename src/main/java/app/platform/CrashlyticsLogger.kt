/*
 * Forwards log messages and caught throwables to Firebase Crashlytics, looking up the shared
 * Crashlytics instance on each call.
 */
package app.platform

import app.bootstrap.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger : Logger {

    override fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun logError(exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
