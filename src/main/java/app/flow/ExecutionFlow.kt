package app.flow

import app.cancel.CancelScope
import app.rx.subscribeWithCallbacks
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import org.reactivestreams.Publisher

/**
 * Publishers seen as kotlinx flows.
 */
object ExecutionFlow {

    /**
     * A cold flow over [subject]: each collector subscribes on its own and gets every value; the
     * publisher's error fails the flow and its completion ends it. When collection stops, the
     * subscription is cancelled.
     */
    fun <T> create(subject: Publisher<T>): Flow<T> = callbackFlow {
        val scope = CancelScope()
        subject.subscribeWithCallbacks(scope, { trySend(it) }, { close(it) }, { close() })
        awaitClose { scope.cancel() }
    }.buffer(Channel.UNLIMITED)
}
