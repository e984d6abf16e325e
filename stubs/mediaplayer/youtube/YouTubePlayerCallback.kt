// Stands in for the YouTube player library's "player ready" callback.
package mediaplayer.youtube

interface YouTubePlayerCallback {
    fun onYouTubePlayer(youTubePlayer: YouTubePlayer)
}
