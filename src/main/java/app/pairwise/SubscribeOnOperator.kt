/*
 * subscribe returns once the block is handed to dispatcher; the parent's subscribe, with whatever
 * it does synchronously, runs where dispatcher runs the block.
 */
package app.pairwise

import app.dispatch.Dispatcher
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * Subscribes to the parent through [dispatcher].
 */
class SubscribeOnOperator<T>(
    private val parentPublisher: Publisher<T>,
    private val dispatcher: Dispatcher,
) : Publisher<T> {
    override fun subscribe(subscriber: Subscriber<in T>) {
        dispatcher.dispatch { parentPublisher.subscribe(subscriber) }
    }
}
