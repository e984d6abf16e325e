/*
 * Constant settings: disabled by default, plus SDK name and version strings.
 */
package app.perf.bootstrap;

public final class PerfConstants {
    public static final Boolean DEFAULT_ENABLED = Boolean.FALSE;
    public static final String VERSION_NAME = "21.0.3";
    public static final String SDK_NAME = "FIREPERF";

}
