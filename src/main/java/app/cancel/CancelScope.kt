package app.cancel

import app.state.AtomicListMutator
import app.state.AtomicRef
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class CancelScope : Cancellable {

    private val scope = ReentrantLock()
    private val cancellables = AtomicListMutator<Cancellable>()

    private val cancelled = AtomicRef(false)

    /**
     * The snapshot is removed from the list before it is cancelled, so a later cancelAll does not
     * cancel those items again.
     */
    private fun cancelAll() = scope.withLock {
        val cancellablesList = cancellables.getItems()
        cancellables.removeAll(cancellablesList)
        for (cancellable in cancellablesList) {
            cancellable.cancel()
        }
    }

    /**
     * If the CancelScope is already cancelled, the provided cancellable will be automatically cancelled
     */
    fun <T : Cancellable> register(cancellable: T): T {
        cancellables.add(cancellable)

        // The item is added before the flag is checked, so an item registered while cancel runs is
        // still picked up by one of the two cancelAll calls.
        if (cancelled.get()) {
            // If this CancelScope is already cancelled, automatically cancel anything after being added
            cancelAll()
        }

        return cancellable
    }

    /**
     * Creates a new Cancellable from the provided **block** and registers it
     */
    fun registerBlock(cancellableBlock: () -> Unit) {
        register(BlockCancellable(cancellableBlock))
    }

    /**
     * After cancellation, any **register** calls will automatically cause the cancellables to be cancelled, but do not
     * call **cancel** again
     */
    override fun cancel() {
        // This sets the flag, so later register calls cancel their items immediately.
        if (cancelled.compareAndSet(cancelled.get(), true)) {
            cancelAll()
        }
    }

    /**
     * Adapts a plain lambda; the block runs every time cancel is called on it.
     */
    private class BlockCancellable(
        private val block: () -> Unit
    ) : Cancellable {
        override fun cancel() {
            block()
        }
    }
}
