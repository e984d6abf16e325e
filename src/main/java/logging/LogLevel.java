/*
 * Five levels, with ordinals VERBOSE 0 through ERROR 4, that backends switch on.
 */
package logging;

public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
