package app.rx

import org.reactivestreams.Publisher

/** [Publisher] with a [setValue] function to push values to any subscriber. */
interface ValueSetter<T> : Publisher<T> {
  /**
   * Pushes the value to current subscribers.
   */
  var value: T
}
