// Stands in for the YouTube player library's player interface (an outside player the app embeds):
// only the members the app calls. YouTubePlayerView gives the working one, over its WebView.
package mediaplayer.youtube

interface YouTubePlayer {
    /** Loads the video and starts it at startSeconds. */
    fun loadVideo(videoId: String, startSeconds: Float)

    /** Prepares the video at startSeconds without starting it. */
    fun cueVideo(videoId: String, startSeconds: Float)
}
