/*
 * Builds subjects behind their interfaces: a BehaviorSubject, or a BasePublisher exposed as
 * ValueSubject or ValueSetter.
 */
package app.rx

object SubjectFactory {

  fun <T> behaviorSubject(value: T? = null): ValueSubject<T> {
    return BehaviorSubject(value)
  }

  fun <T> createSubject(): ValueSubject<T> {
    return BasePublisher()
  }

  fun <T> createValueSetter(): ValueSetter<T> {
    return BasePublisher()
  }
}
