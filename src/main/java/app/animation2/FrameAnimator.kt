/*
 * Steps every registered animation by the wall-clock milliseconds since the previous update and
 * drops each one that reports it has stopped.
 */
package app.animation2

import app.drawing3.observable
import app.state.AtomicListMutator
import moment.Moment

class FrameAnimator(
    private val dateFactory: Moment.Companion,
) : Animator2 {

    private val animations = AtomicListMutator<Animation2>()
    private var lastFrame: Long by observable(0L)

    override fun add(animation: Animation2) {
        animations.add(animation)
    }

    override fun clear() {
        animations.removeAll(animations.getItems())
    }

    override fun update(): Boolean {
        val now = dateFactory.now().epochMillis()
        // The first update passes a delta of 0.
        val delta = if (lastFrame == 0L) 0L else now - lastFrame
        lastFrame = now
        // Returns false when nothing is queued and true otherwise, even if every animation
        // finished in this frame.
        if (animations.getItems().isEmpty()) return false

        animations.getItems().forEach { animation ->
            animation.advance(delta)
            if (!animation.isRunning) animations.remove(animation)
        }
        return true
    }
}
