package app.bridge

import app.operation.ScratchError
import com.dralanor.scratch.core.event.SCRATCHObservable
import com.dralanor.scratch.core.event.ColdObservable
import com.dralanor.scratch.core.event.Cancellable
import com.dralanor.scratch.core.event.CancellableGroup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Creates a [SCRATCHObservable] from this [Flow].
 *
 * The flow is collected when the observable is connected. Each emitted
 * value is sent to the observable's listeners. Flow completion completes
 * the observable; any exception other than cancellation is reported as an error. The collection is
 * cancelled through the subscription manager.
 */
fun <T> Flow<T>.toObservable(): SCRATCHObservable<T> = FlowObservable(this)

private class FlowObservable<T>(
    private val flow: Flow<T>,
) : ColdObservable<T>() {
    // One scope per observable on the main dispatcher, so listeners receive values on the main
    // thread.
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun connectSource(subscriptionManager: CancellableGroup) {
        // Each connection gets its own Job, so one subscription's cancellation stops only its own
        // collection.
        val job = Job()
        subscriptionManager.add(Cancellable { job.cancel() })

        scope.launch(job) {
            try {
                flow.collect { value -> next(value) }
                // Reached only after the flow completes normally.
                complete()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                error(ScratchError(0, e.localizedMessage))
            }
        }
    }
}
