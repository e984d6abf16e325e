package app.rx

import org.reactivestreams.Publisher

/** [Publisher] with an exposed value property */
interface ValueSubject<T> : Publisher<T> {
  /**
   * BehaviorSubject replays this to new subscribers when it is non-null.
   */
  var value: T

  fun onComplete()

  fun onError(error: Throwable)
}
