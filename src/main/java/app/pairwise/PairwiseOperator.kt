/*
 * Turns a stream of values into a stream of pairs, each joining the value seen before with the
 * current one.
 */
package app.pairwise

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import app.state.AtomicRef

class PairwiseOperator<T>(parentPublisher: Publisher<T>) :
    OperatorBase<T, Pair<T, T>>(parentPublisher) {
    override fun createSubscriber(subscriber: Subscriber<Pair<T, T>>): SubscriberBase<T, Pair<T, T>> =
        PairwiseSubscriber(subscriber)

    class PairwiseSubscriber<T>(subscriber: Subscriber<Pair<T, T>>) :
        SubscriberBase<T, Pair<T, T>>(
            subscriber
        ) {

        private val lastValue = AtomicRef<T?>(null)

        // Pairs the previously seen value (null before the first one) with the current value.
        @Suppress("UNCHECKED_CAST")
        override fun onValue(value: T, subscriber: Subscriber<Pair<T, T>>) {
            val pair = Pair(lastValue.get() as T, value)
            lastValue.set(lastValue.get(), value)
            // One pair goes downstream for every upstream value, the first one included.
            subscriber.onNext(pair)
        }
    }
}
