/*
 * Immutable holder of one wait duration in milliseconds. It equals any ObjectTypeInfo that reports
 * the same value.
 */
package transport;

final class LogResponse extends ObjectTypeInfo {
  private final long nextRequestWaitMillis;

  LogResponse(long nextRequestWaitMillis) {
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public long getNextRequestWaitMillis() {
    return nextRequestWaitMillis;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ObjectTypeInfo) {
      ObjectTypeInfo that = (ObjectTypeInfo) o;
      return this.nextRequestWaitMillis == that.getNextRequestWaitMillis();
    }
    return false;
  }

  @Override
  public int hashCode() {
    long h$ = 1;
    h$ *= 1000003;
    // Folds the long's high half into its low half. For example, a value of 1000 gives 1000003 ^
    // 1000 = 999851 after the int cast.
    h$ ^= (nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis;
    return (int) h$;
  }

  @Override
  public String toString() {
    return "LogResponse{"
        + "nextRequestWaitMillis=" + nextRequestWaitMillis
        + "}";
  }
}
