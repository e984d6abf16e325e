/*
 * Guards one downstream subscriber: every callback is @Synchronized on the wrapping object, so
 * parent events never overlap, and terminated lets only the first error or completion through.
 */
package app.pairwise

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Delivers the parent's events one at a time and nothing after the error or the completion.
 */
class SafeOperator<T>(parentPublisher: Publisher<T>) : OperatorBase<T, T>(parentPublisher) {
    override fun createSubscriber(subscriber: Subscriber<T>): SubscriberBase<T, T> =
        object : SubscriberBase<T, T>(subscriber) {
            private var terminated = false

            @Synchronized
            override fun onSubscribe(subscription: Subscription) {
                super.onSubscribe(subscription)
            }

            @Synchronized
            override fun onValue(value: T, subscriber: Subscriber<T>) {
                // Values arriving after the terminal event are dropped.
                if (!terminated) subscriber.onNext(value)
            }

            @Synchronized
            override fun onError(error: Throwable) {
                if (terminated) return
                // Set before calling downstream, so a terminal event arriving during that call is
                // ignored.
                terminated = true
                super.onError(error)
            }

            @Synchronized
            override fun onComplete() {
                if (terminated) return
                terminated = true
                super.onComplete()
            }
        }
}
