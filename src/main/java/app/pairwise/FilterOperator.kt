/*
 * Wraps each subscriber so every parent value is tested with predicate before reaching it; other
 * events pass through.
 */
package app.pairwise

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * Passes on only the values for which [predicate] is true.
 */
class FilterOperator<T>(parentPublisher: Publisher<T>, private val predicate: (T) -> Boolean) :
    OperatorBase<T, T>(parentPublisher) {
    override fun createSubscriber(subscriber: Subscriber<T>): SubscriberBase<T, T> =
        object : SubscriberBase<T, T>(subscriber) {
            override fun onValue(value: T, subscriber: Subscriber<T>) {
                // Example: with an even-number test, 1, 2, 3, 4 gives 2, 4.
                if (predicate(value)) subscriber.onNext(value)
            }
        }
}
