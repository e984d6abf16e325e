package app.subscribers

import app.content.EventSink
import app.operation.PrioritizedRunnable
import app.operation.MainThreadQueue

class UiThreadQueueBridge : EventSink {

    override fun isSerial(): Boolean = true

    /**
     * Hands every task to the UI-thread queue, and isSerial never reports false.
     */
    override fun submit2(queueTask: PrioritizedRunnable) {
        MainThreadQueue.create().submit2(queueTask)
    }
}
