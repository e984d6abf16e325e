package app.rx

import app.streams.Publisher

/** [Publisher] with a [setValue] function to push values to any subscriber. */
interface ValueSetter<T> : Publisher<T> {
  /**
   * Pushes the value to current subscribers.
   */
  fun setValue(value: T)
}
