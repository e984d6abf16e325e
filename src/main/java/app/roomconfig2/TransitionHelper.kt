package app.roomconfig2

import android.app.Activity
import android.transition.Fade
import android.transition.Slide
import android.view.Gravity

/**
 * Window transitions between the chained question screens: the opened screen slides in from the
 * end when it is the next question and from the start when it is the previous one, as the flag
 * under the given extra key says; the screen that opens it fades out.
 */
object TransitionHelper {

    fun prepare(activity: Activity) {
        activity.window.exitTransition = Fade()
    }

    fun readExtra(activity: Activity, key: String) {
        val toNext = activity.intent.getBooleanExtra(key, true)
        activity.window.enterTransition = Slide(if (toNext) Gravity.END else Gravity.START)
    }
}
