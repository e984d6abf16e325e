/*
 * Wraps a Subscriber so that complete, error and cancel share one cancelled flag and only the
 * first of them runs onCancel; after that, emit drops values.
 */
package app.rx

import app.state.AtomicRef
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Subscription that tracks the original [Subscriber] and invokes [onCancel] once when it is
 * cancelled
 */
open class ActiveSubscription<in T>(
    private val subscriber: Subscriber<@UnsafeVariance T>,
    private val onCancel: (ActiveSubscription<T>) -> Unit,
) : Subscription {
  private val cancelled: AtomicRef<Boolean> = AtomicRef(false)

  fun complete() {
    // compareAndSet lets only the first terminal call win, and onCancel runs before the subscriber
    // hears onComplete or onError.
    if (cancelled.compareAndSet(false, true)) {
      onCancel(this)
      subscriber.onComplete()
    }
  }

  fun error(error: Throwable) {
    if (cancelled.compareAndSet(false, true)) {
      onCancel(this)
      subscriber.onError(error)
    }
  }

  fun emit(value: @UnsafeVariance T) {
    if (!isCancelled) {
      subscriber.onNext(value)
    }
  }

  override fun cancel() {
    if (cancelled.compareAndSet(false, true)) {
      onCancel(this)
    }
  }

  val isCancelled: Boolean
    get() = cancelled.get()

  /**
   * Demand is ignored, so emit forwards values whatever count was requested.
   */
  override fun request(n: Long) {}
}
