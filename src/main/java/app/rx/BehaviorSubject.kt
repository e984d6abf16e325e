package app.rx

import app.dispatch.SerialQueue

/** Emits any current value immediately */
open class BehaviorSubject<T>(
    initialValue: T? = null,
    serialQueue: SerialQueue = SerialQueue(),
) : BasePublisher<T>(serialQueue), ValueSubject<T> {

  /**
   * The unchecked cast lets a null initial value mean no value for any T.
   */
  init {
    @Suppress("UNCHECKED_CAST")
    value = initialValue as T
  }

  override fun onSubscriptionAdded(subscription: ActiveSubscription<T>) {
    super.onSubscriptionAdded(subscription)

    // If there is a current value, emit it
    val value = value
    // A null value is never replayed.
    if (value != null) {
      subscription.emit(value)
    }
    // An error is replayed after the value and ends that subscription.
    val error = currentError()
    if (error != null) {
      subscription.error(error)
    }
  }
}
