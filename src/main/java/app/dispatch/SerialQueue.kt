package app.dispatch

import java.util.ArrayDeque

/**
 * Runs the blocks handed to it one at a time, in the order given. A block dispatched while another
 * is running (from the same thread or another) is queued and run by the thread that is draining.
 */
class SerialQueue {
    private val pending = ArrayDeque<() -> Unit>()
    private var running = false

    fun dispatch(block: () -> Unit) {
        synchronized(pending) {
            pending.addLast(block)
            if (running) return
            running = true
        }
        while (true) {
            val next = synchronized(pending) {
                pending.pollFirst() ?: run {
                    running = false
                    null
                }
            } ?: return
            try {
                next()
            } catch (t: Throwable) {
                synchronized(pending) { running = false }
                throw t
            }
        }
    }
}
