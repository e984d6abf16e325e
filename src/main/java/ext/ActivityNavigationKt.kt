package ext

import android.app.Activity
import android.transition.Fade
import android.view.Window
import net.soltezo.Route

/**
 * Activity transitions (window content fade) of the given length in milliseconds. Must run before
 * the content view is set.
 */
fun Activity.setupTransitions(duration: Long) {
    window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
    window.enterTransition = Fade().setDuration(duration)
    window.exitTransition = Fade().setDuration(duration)
}

/** The route this activity was started with (the "route" extra as a URL), or null without one. */
fun Activity.routeFromIntent(): Route? = intent?.getStringExtra("route")?.let { Route(it) }
