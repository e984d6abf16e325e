/*
 * Holds a target view and a set of subscriptions that starts out empty.
 */
package mediaplayer

import android.view.View

class ViewTracker(targetView: View) {

    private val view: View = targetView
    private val subscriptions: MutableSet<Any> = mutableSetOf()
}
