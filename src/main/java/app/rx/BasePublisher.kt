package app.rx

import app.dispatch.SerialQueue
import org.reactivestreams.Subscriber

/**
 * A hot publisher: setting [value] sends the value to the current subscribers, [onError] and
 * [onComplete] end every subscription and the publisher. Deliveries go through one [SerialQueue],
 * so subscribers see them in order. [onActive] runs when the first subscriber arrives and
 * [onInactive] when the last one leaves.
 */
open class BasePublisher<T>(
    private val serialQueue: SerialQueue = SerialQueue(),
) : ValueSubject<T>, ValueSetter<T> {
    private val subscriptions = mutableListOf<ActiveSubscription<T>>()
    private var current: Any? = null
    private var error: Throwable? = null
    private var completed = false

    @Suppress("UNCHECKED_CAST")
    override var value: T
        get() = current as T
        set(newValue) {
            if (isTerminated()) return
            current = newValue
            serialQueue.dispatch {
                snapshot().forEach { it.emit(newValue) }
            }
        }

    override fun onError(error: Throwable) {
        if (isTerminated()) return
        this.error = error
        serialQueue.dispatch {
            snapshot().forEach { it.error(error) }
        }
    }

    override fun onComplete() {
        if (isTerminated()) return
        completed = true
        serialQueue.dispatch {
            snapshot().forEach { it.complete() }
        }
    }

    fun currentError(): Throwable? = error

    fun isTerminated(): Boolean = completed || error != null

    /**
     * Forgets the value, the error and the completion, so the publisher can run again.
     */
    fun reset() {
        current = null
        error = null
        completed = false
    }

    override fun subscribe(subscriber: Subscriber<in T>) {
        @Suppress("UNCHECKED_CAST")
        val subscription = ActiveSubscription(subscriber as Subscriber<T>, ::removeSubscription)
        subscriber.onSubscribe(subscription)
        val first = synchronized(subscriptions) {
            subscriptions.add(subscription)
            subscriptions.size == 1
        }
        serialQueue.dispatch {
            onSubscriptionAdded(subscription)
            val terminalError = error
            if (terminalError != null) subscription.error(terminalError) else if (completed) subscription.complete()
        }
        if (first) onActive()
    }

    /**
     * Called for each new subscription, before it receives anything else.
     */
    protected open fun onSubscriptionAdded(subscription: ActiveSubscription<T>) {
    }

    protected open fun onActive() {
    }

    protected open fun onInactive() {
    }

    private fun removeSubscription(subscription: ActiveSubscription<T>) {
        val last = synchronized(subscriptions) {
            subscriptions.remove(subscription) && subscriptions.isEmpty()
        }
        if (last) onInactive()
    }

    private fun snapshot(): List<ActiveSubscription<T>> = synchronized(subscriptions) { subscriptions.toList() }
}
