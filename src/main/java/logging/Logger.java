/*
 * Static entry point for logging: every call is routed through one shared backend field, and a
 * call made while that field is null produces no output. The level-named helpers forward to log or
 * logWithThrowable with a fixed LogLevel, so setBackend must run before any message can appear.
 */
package logging;

public class Logger {
    private static LogBackend backend;

    public static void setBackend(LogBackend logBackend) {
        backend = logBackend;
    }

    public static void logWithDefaultTag(LogLevel logLevel, String message) {
        // Reads the field once so the null check and the call use the same reference, even if
        // setBackend replaces it in between.
        LogBackend logBackend = backend;
        if (logBackend != null) {
            // Every message sent this way uses the literal tag "TAG".
            logBackend.println(logLevel, "TAG", message);
        }
    }

    public static void log(LogLevel logLevel, String tag, String message) {
        LogBackend logBackend = backend;
        if (logBackend != null) {
            logBackend.println(logLevel, tag, message);
        }
    }

    public static void logWithThrowable(LogLevel logLevel, String tag, String message, Throwable throwable) {
        LogBackend logBackend = backend;
        if (logBackend != null) {
            logBackend.printlnWithThrowable(logLevel, tag, message, throwable);
        }
    }

    public static void verbose(String tag, String message) {
        log(LogLevel.VERBOSE, tag, message);
    }

    public static void info(String tag, String message) {
        log(LogLevel.INFO, tag, message);
    }

    public static void warn(String tag, String message) {
        log(LogLevel.WARN, tag, message);
    }

    public static void error(String tag, String message) {
        log(LogLevel.ERROR, tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        logWithThrowable(LogLevel.ERROR, tag, message, throwable);
    }

    public static void debug(String tag, String message) {
        log(LogLevel.DEBUG, tag, message);
    }
}
