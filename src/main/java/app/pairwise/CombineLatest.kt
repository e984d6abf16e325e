/*
 * Pairs the latest values of two publishers: each side stores its value under the shared lock,
 * then emit sends a pair once both slots are filled. Cancel sets done, which stops later pairs and
 * terminal events; completions counts finished sides.
 */
package app.pairwise

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Once both publishers have sent a value, passes on the pair of their latest values each time
 * either sends one. Ends with the first error, or when both have completed.
 */
fun <A, B> combineLatest(first: Publisher<A>, second: Publisher<B>): Publisher<Pair<A, B>> =
    Publisher { subscriber -> CombineLatestSubscription(subscriber, first, second).start() }

private class CombineLatestSubscription<A, B>(
    private val subscriber: Subscriber<in Pair<A, B>>,
    private val first: Publisher<A>,
    private val second: Publisher<B>,
) : Subscription {
    private val lock = Any()
    /**
     * NONE marks an empty slot, since null can be a real value.
     */
    private var firstValue: Any? = NONE
    private var secondValue: Any? = NONE
    private var completions = 0
    private var done = false
    private val upstream = mutableListOf<Subscription>()

    fun start() {
        subscriber.onSubscribe(this)
        first.subscribe(Side { value -> synchronized(lock) { firstValue = value; emit() } })
        second.subscribe(Side { value -> synchronized(lock) { secondValue = value; emit() } })
    }

    @Suppress("UNCHECKED_CAST")
    private fun emit() {
        if (!done && firstValue !== NONE && secondValue !== NONE) {
            // Example: first sends 1, second sends a, then first sends 2: downstream gets (1, a),
            // then (2, a).
            subscriber.onNext(Pair(firstValue as A, secondValue as B))
        }
    }

    override fun request(n: Long) {}

    override fun cancel() {
        val toCancel = synchronized(lock) {
            done = true
            upstream.toList().also { upstream.clear() }
        }
        toCancel.forEach { it.cancel() }
    }

    private inner class Side<T>(private val onValue: (T) -> Unit) : Subscriber<T> {
        override fun onSubscribe(subscription: Subscription) {
            val cancelNow = synchronized(lock) {
                if (!done) upstream.add(subscription)
                done
            }
            // A side that subscribes after cancel is cancelled at once.
            if (cancelNow) subscription.cancel() else subscription.request(Long.MAX_VALUE)
        }

        override fun onNext(value: T) = onValue(value)

        override fun onError(error: Throwable) {
            val deliver = synchronized(lock) { !done }
            if (deliver) {
                // cancel sets done first, so a later error or completion from the other side is
                // dropped.
                cancel()
                subscriber.onError(error)
            }
        }

        override fun onComplete() {
            // Only the second completion passes; until then the finished side's last value keeps
            // pairing with the other side's new values.
            val deliver = synchronized(lock) { !done && ++completions == 2 }
            if (deliver) {
                cancel()
                subscriber.onComplete()
            }
        }
    }

    private object NONE
}
