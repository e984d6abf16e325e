/*
 * Output sink for Logger: prints a tagged message, optionally with a throwable.
 */
package logging;

public interface LogBackend {
    void println(LogLevel logLevel, String tag, String message);

    void printlnWithThrowable(LogLevel logLevel, String tag, String message, Throwable throwable);
}
