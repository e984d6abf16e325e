/*
 * Forwards each log call to the android.util.Log method for its level, with or without an attached
 * throwable. It is a LogBackend implementation that can be installed with Logger.setBackend.
 */
package logging;

import android.util.Log;

public class AndroidLogBackend implements LogBackend {
    @Override
    public void println(LogLevel logLevel, String tag, String message) {
        // Every LogLevel constant has its own case, so the default branch is reached by none of
        // them. A null level makes the switch throw NullPointerException.
        switch (logLevel) {
            case ERROR:
                Log.e(tag, message);
                break;
            case WARN:
                Log.w(tag, message);
                break;
            case INFO:
                Log.i(tag, message);
                break;
            case DEBUG:
                Log.d(tag, message);
                break;
            case VERBOSE:
                Log.v(tag, message);
                break;
            default:
                break;
        }
    }

    @Override
    public void printlnWithThrowable(LogLevel logLevel, String tag, String message, Throwable throwable) {
        // Same level mapping as println, but the three-argument Log calls also print the
        // throwable's stack trace.
        switch (logLevel) {
            case ERROR:
                Log.e(tag, message, throwable);
                break;
            case WARN:
                Log.w(tag, message, throwable);
                break;
            case INFO:
                Log.i(tag, message, throwable);
                break;
            case DEBUG:
                Log.d(tag, message, throwable);
                break;
            case VERBOSE:
                Log.v(tag, message, throwable);
                break;
            default:
                break;
        }
    }
}
