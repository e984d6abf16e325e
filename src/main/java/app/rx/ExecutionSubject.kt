/*
 * Runs executionBlock whenever the subject becomes active and stores its values, errors and
 * completion here; when inactive, it resets unless terminated.
 */
package app.rx

import app.cancel.CancelScope
import app.cancel.RetainedCancelScope
import org.reactivestreams.Publisher

/**
 * Used to wrap execution blocks
 *
 * Also allows resetting of subscriptions
 */
class ExecutionSubject<T : Any?>(private val executionBlock: (CancelScope) -> Publisher<T>) :
    BehaviorSubject<T>() {
  private val cancellationManager = RetainedCancelScope()

  override fun onActive() {
    super.onActive()
    // Each activation gets a new cancellable, which is handed to executionBlock and also scopes
    // the callback subscription.
    val cancellable = cancellationManager.newCancellable()
    executionBlock(cancellable)
        .subscribeWithCallbacks(cancellable, { value = it }, ::onError, ::onComplete)
  }

  override fun onInactive() {
    super.onInactive()
    cancellationManager.newCancellable()
    if (!isTerminated()) {
      reset()
    }
  }
}
