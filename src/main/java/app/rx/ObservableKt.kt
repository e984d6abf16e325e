package app.rx

import app.cancel.CancelScope
import app.dispatch.Dispatcher
import app.pairwise.DistinctOperator
import app.pairwise.FilterOperator
import app.pairwise.MapOperator
import app.pairwise.PairwiseOperator
import app.pairwise.SafeOperator
import app.pairwise.SubscribeOnOperator
import org.reactivestreams.Publisher

/**
 * Calls [onError] for any errors and prevents [onError] from being called from upstream publishers
 */
fun <T> Publisher<T>.toSafeObservable(): Publisher<T> = SafeOperator(this)

/**
 * Invokes [block] operation for every value emitted by the source publisher. Emits all values that
 * evaluate to true [block]
 */
fun <T> Publisher<T>.filter(block: (T) -> Boolean): Publisher<T> = FilterOperator(this, block)

/**
 * Emits values emitted by the source publisher that are distinct by the current value (ie will not
 * emit repeated values)
 */
fun <T> Publisher<T>.distinct(): Publisher<T> = DistinctOperator(this)

/**
 * Calls [block] on each emitted items. The result from [block] is emitting from the chained
 * [Publisher]
 */
fun <T, R> Publisher<T>.map(block: (T) -> R): Publisher<R> =
    MapOperator(this, block)

/** Returns a [Publisher] that subscribes to the source publisher on [dispatcher] */
fun <T : Any?> Publisher<T>.subscribeOn(dispatcher: Dispatcher): Publisher<T> =
    SubscribeOnOperator(this, dispatcher)

/**
 * Errors and completion are ignored because both handlers are null.
 */
fun <T> Publisher<T>.subscribeWith(
    cancellableManager: CancelScope,
    onNext: (T) -> Unit
): Unit = subscribeWithCallbacks(cancellableManager, onNext, null, null)

/**
 * The subscriber is tied to cancellableManager. A null onError or onCompleted means that event is
 * not handled. For example, pairwise over 1, 2, 3 emits (1, 2) and (2, 3).
 */
fun <T> Publisher<T>.subscribeWithCallbacks(
    cancellableManager: CancelScope,
    onNext: (T) -> Unit,
    onError: ((Throwable) -> Unit)?,
    onCompleted: (() -> Unit)?
): Unit =
    subscribe(CallbackSubscriber(cancellableManager, onNext, onError, onCompleted))

/**
 * Return a [Publisher] that pairs the last published item with the next published item. Note: the
 * first published item will not have a last item to be paired with so it will not be emitted.
 */
fun <T> Publisher<T>.pairwise(): Publisher<Pair<T, T>> =
    PairwiseOperator(this)
