package app.rx

import app.cancel.CancelScope
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Hands each value, the error and the completion to the given callbacks. The subscription is
 * cancelled when [cancelScope] is.
 */
class CallbackSubscriber<T>(
    private val cancelScope: CancelScope,
    private val onNext: (T) -> Unit,
    private val onError: ((Throwable) -> Unit)?,
    private val onCompleted: (() -> Unit)?,
) : Subscriber<T> {
    override fun onSubscribe(subscription: Subscription) {
        cancelScope.registerBlock { subscription.cancel() }
        subscription.request(Long.MAX_VALUE)
    }

    override fun onNext(value: T) {
        onNext.invoke(value)
    }

    override fun onError(error: Throwable) {
        onError?.invoke(error)
    }

    override fun onComplete() {
        onCompleted?.invoke()
    }
}
