// Stands in for the YouTube player library's listener base class: every event is a no-op until
// overridden.
package mediaplayer.youtube

abstract class PlayerListenerBase {
    open fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}
    open fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}
    open fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {}
    open fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {}
}
