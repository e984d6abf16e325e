// Stands in for the YouTube player library's player states (the ones the app reads, and UNKNOWN).
package mediaplayer.youtube

enum class PlayerState { UNKNOWN, PLAYING, PAUSED, ENDED }
