/*
 * Converts between SCRATCHObservable/Promise and coroutines. toFlow subscribes the observable
 * inside an ExecutionSubject and cancels those subscriptions when the scope tears down. awaitValue
 * suspends the caller until a Promise reports success or error.
 */
package app.bridge

import app.flow.ExecutionFlow
import app.operation.TaskError
import app.rx.ExecutionSubject
import app.rx.SubjectFactory
import com.dralanor.scratch.core.event.SCRATCHObservable
import com.dralanor.scratch.core.event.Promise
import com.dralanor.scratch.core.event.CancellableGroup
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow

// Forwards values, errors and completion of the observable into a behavior subject exposed as a flow.
fun <T : Any> SCRATCHObservable<T>.toFlow(): Flow<T> = ExecutionFlow.create(
    subject = ExecutionSubject { scope ->
        val subject = SubjectFactory.behaviorSubject<T>()
        // Holds every subscription made by subscribeAll, so one cancel releases all of them.
        val subscriptions = CancellableGroup()

        // The teardown is registered before subscribing. A scope that ends at any later point
        // therefore cancels the subscriptions.
        scope.registerBlock {
            subscriptions.cancel()
        }

        subscribeAll(
            subscriptions,
            {
                subject.value = it
            },
            {
                // Only the message survives. The original error type and stack trace are replaced
                // by a new Exception.
                subject.onError(Exception(it.message))
            },
            {
                subject.onComplete()
            }
        )

        subject
    }
)

/**
 * suspendCoroutine does not react to cancellation of the calling coroutine. The call returns only
 * when the promise reports. A second report would make resume throw IllegalStateException.
 */
suspend fun <T : Any> Promise<T>.awaitValue() = suspendCoroutine<T> { cont ->
    fun resumeCont(value: T) = cont.resume(value)
    // The TaskError is rethrown to the awaiting coroutine as a RuntimeException that carries only
    // its message.
    fun resumeWithException(it: TaskError) =
        cont.resumeWithException(RuntimeException(it.message))

    onSuccess(::resumeCont)
        .onError(::resumeWithException)
}
