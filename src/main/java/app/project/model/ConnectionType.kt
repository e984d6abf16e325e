/*
 * Enumerates network states, from no connection through mobile, Wi-Fi and ethernet.
 */
package app.project.model

enum class ConnectionType {
    NO_INTERNET,
    MOBILE,
    WIFI,
    ETHERNET
}
