package app.subscribers

import app.content.EventSink
import app.operation.PrioritizedRunnable
import app.operation.UiThreadDispatchQueue

class UiThreadQueueBridge : EventSink {

    override val isActive: Boolean
        get() = true

    /**
     * Hands every task to the UI-thread queue, and isActive never reports false.
     */
    override fun submit(queueTask: PrioritizedRunnable) {
        UiThreadDispatchQueue.create().dispatch(queueTask)
    }
}
