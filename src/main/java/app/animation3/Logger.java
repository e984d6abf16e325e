/*
 * Logging contract with debug and warning levels, each of which can also carry a Throwable.
 */
package app.animation3;

public interface Logger {
  void debug(String message);

  void debug(String message, Throwable t);

  void warning(String message);

  void warning(String message, Throwable t);
}
