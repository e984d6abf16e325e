/*
 * Three async-update modes; LottieGlobals holds the active one and starts it at AUTOMATIC.
 */
package app.animation3;

public enum AsyncUpdates {
    AUTOMATIC,
    ENABLED,
    DISABLED
}
