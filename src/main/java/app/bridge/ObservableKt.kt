/*
 * Wraps a reactive-streams Publisher as a cold SCRATCHObservable. Each connection opens a fresh
 * CancelScope, ties it to the subscription manager, and forwards next, error and completion
 * signals.
 */
package app.bridge

import app.cancel.CancelScope
import app.operation.ScratchError
import app.rx.subscribeWithCallbacks
import com.dralanor.scratch.core.event.SCRATCHObservable
import com.dralanor.scratch.core.event.ColdObservable
import com.dralanor.scratch.core.event.Cancellable
import com.dralanor.scratch.core.event.CancellableGroup
import org.reactivestreams.Publisher

// Subscribes to the source only while the observable is connected; cancelling the subscription manager cancels the scope.
fun <T : Any> Publisher<T>.toObservable(): SCRATCHObservable<T> = object : ColdObservable<T>() {
    override fun connectSource(subscriptionManager: CancellableGroup) {
        // Each connection gets its own scope, so separate connections cancel independently.
        val scope = CancelScope()
        subscriptionManager.add(Cancellable {
            scope.cancel()
        })

        // Every publisher error is reported with code 0 and the throwable's localized message.
        subscribeWithCallbacks(
            cancellableManager = scope,
            onNext = { next(it) },
            onError = { error(ScratchError(0, it.localizedMessage)) },
            onCompleted = { complete() }
        )
    }
}
