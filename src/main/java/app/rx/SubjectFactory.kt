package app.rx

object SubjectFactory {

  /**
   * A null value means nothing is replayed on subscribe.
   */
  fun <T> behaviorSubject(value: T? = null): ValueSubject<T> {
    return BehaviorSubject(value)
  }

  fun <T> createSubject(): ValueSetter<T> {
    return PrepareFailure()
  }
}
