/*
 * Each subscriber keeps its own last value, starting at NONE so the first value passes, and
 * compares each new value with it by equals.
 */
package app.pairwise

import app.state.AtomicRef
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * Drops a value equal to the one passed on just before it.
 */
class DistinctOperator<T>(parentPublisher: Publisher<T>) : OperatorBase<T, T>(parentPublisher) {
    override fun createSubscriber(subscriber: Subscriber<T>): SubscriberBase<T, T> =
        object : SubscriberBase<T, T>(subscriber) {
            private val last = AtomicRef<Any?>(NONE)

            override fun onValue(value: T, subscriber: Subscriber<T>) {
                // Example: 1, 1, 2, 1 gives 1, 2, 1.
                if (last.getAndSet(value) != value) subscriber.onNext(value)
            }
        }

    private object NONE
}
