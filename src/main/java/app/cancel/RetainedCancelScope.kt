package app.cancel

import app.state.AtomicRef
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class RetainedCancelScope : Cancellable {

    private val scope = ReentrantLock()

    private val current = AtomicRef(CancelScope())

    private val cancelledFlag = AtomicRef(false)

    /**
     * Creates a new **CancelScope**, that automatically cancels whatever was created last by this object. If this has
     * been cancelled, when created the newly created cancellable will be cancelled as well.
     */
    fun newCancellable(): CancelScope {
        val cancellable = CancelScope()

        // Swapping first keeps only the newest scope open; the replaced scope is cancelled right
        // away.
        val prev = current.getAndSet(cancellable)
        prev.cancel()

        // The flag is checked under the same lock as cancel, so a scope created around
        // cancellation still ends up cancelled.
        scope.withLock {
            if (cancelledFlag.get()) {
                cancellable.cancel()
            }
        }

        return cancellable
    }

    /**
     * When the RetainedCancelScope is cancelled, any open cancellable is also cancelled, and any new cancellables
     * created will be automatically cancelled.
     */
    override fun cancel() {
        scope.withLock {
            // Only the current scope needs cancelling, because earlier scopes were cancelled when
            // they were replaced.
            if (cancelledFlag.compareAndSet(cancelledFlag.get(), true)) {
                val cancellable = current.get()
                cancellable.cancel()
            }
        }
    }
}
