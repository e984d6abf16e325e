package app.pairwise

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * A publisher built on a parent: each subscriber is wrapped by [createSubscriber] and subscribed
 * to the parent.
 */
abstract class OperatorBase<T, R>(private val parentPublisher: Publisher<T>) : Publisher<R> {
    abstract fun createSubscriber(subscriber: Subscriber<R>): SubscriberBase<T, R>

    override fun subscribe(subscriber: Subscriber<in R>) {
        @Suppress("UNCHECKED_CAST")
        parentPublisher.subscribe(createSubscriber(subscriber as Subscriber<R>))
    }
}
