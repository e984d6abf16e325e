/*
 * Wraps each subscriber so every parent value reaches it as transform's result, one output per
 * input; other events pass through unchanged.
 */
package app.pairwise

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * Passes on [transform] of each value.
 */
class MapOperator<T, R>(parentPublisher: Publisher<T>, private val transform: (T) -> R) :
    OperatorBase<T, R>(parentPublisher) {
    override fun createSubscriber(subscriber: Subscriber<R>): SubscriberBase<T, R> =
        object : SubscriberBase<T, R>(subscriber) {
            override fun onValue(value: T, subscriber: Subscriber<R>) {
                // A throw from transform propagates out of onNext.
                subscriber.onNext(transform(value))
            }
        }
}
