// Stands in for the YouTube player library's player errors (the one the app reads, and UNKNOWN).
package mediaplayer.youtube

enum class PlayerError { UNKNOWN, HTML_5_PLAYER }
