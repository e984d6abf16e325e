/*
 * Gives each overridden Application.ActivityLifecycleCallbacks method an empty body. An open
 * subclass then overrides only the callbacks it needs, and the others do nothing once it is
 * registered with an Application.
 */
package app.share2

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Adapter for the ActivityLifecycleCallbacks.
 */

open class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }
}
