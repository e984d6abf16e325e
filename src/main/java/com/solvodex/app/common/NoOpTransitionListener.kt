/*
 * Being open with every callback empty, it lets subclasses override only the transition events
 * they care about.
 */
package com.solvodex.app.common

import android.transition.Transition

/** A [Transition.TransitionListener] whose callbacks do nothing. */
open class NoOpTransitionListener : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionEnd(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
