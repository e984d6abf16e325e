package app.animation3;

/**
 * Callback that returns a result of execution.
 */
public interface ResultCallback<T> {
  /**
   * Receives the result of execution.
   */
  void onResult(T result);
}
