package app.pairwise

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Receives the parent's events for one downstream [subscriber]: values go through [onValue],
 * the subscription, the error and the completion are passed on as they are.
 */
abstract class SubscriberBase<T, R>(private val subscriber: Subscriber<R>) : Subscriber<T> {
    abstract fun onValue(value: T, subscriber: Subscriber<R>)

    override fun onSubscribe(subscription: Subscription) {
        subscriber.onSubscribe(subscription)
    }

    override fun onNext(value: T) {
        onValue(value, subscriber)
    }

    override fun onError(error: Throwable) {
        subscriber.onError(error)
    }

    override fun onComplete() {
        subscriber.onComplete()
    }
}
