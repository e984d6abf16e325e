/*
 * Player listener that records the latest playback second, video id, playing state and HTML5
 * player error. loadVideo uses these to restart the current video at the recorded second. Whether
 * a restart loads or only cues the video follows canLoad, which enableLoading and disableLoading
 * toggle.
 */
package mediaplayer

import mediaplayer.youtube.PlayerError
import mediaplayer.youtube.PlayerListenerBase
import mediaplayer.youtube.PlayerState
import mediaplayer.youtube.YouTubePlayer

class YouTubePlayerTracker : PlayerListenerBase() {

    private var currentSecond : Float = 0f
    private var isPlaying : Boolean = false
    private var videoId : String? = null
    private var playerError : PlayerError? = null
    private var canLoad : Boolean = false

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        currentSecond = second
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        this.videoId = videoId
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // Any state other than PLAYING, PAUSED or ENDED returns early and keeps the previous
        // isPlaying value.
        isPlaying = when(state) {
            PlayerState.PLAYING -> true
            PlayerState.PAUSED -> false
            PlayerState.ENDED -> false
            else -> return
        }
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        // Other errors are ignored, and an HTML5 error recorded earlier stays in place.
        if (error === PlayerError.HTML_5_PLAYER) {
            playerError = error
        }
    }

    fun enableLoading() {
        canLoad = true
    }

    fun disableLoading() {
        canLoad = false
    }

    /**
     * Acts only after an HTML5 error and when a video id is known. If playing, it loads or cues
     * depending on canLoad. Otherwise it always cues. The error is cleared on every call, so a
     * repeat call does nothing until the error is reported again.
     */
    fun loadVideo(youTubePlayer: YouTubePlayer) {
        videoId?.let {
            when {
                isPlaying && playerError === PlayerError.HTML_5_PLAYER -> youTubePlayer.loadOrCueVideo(canLoad,it, currentSecond)
                !isPlaying && playerError === PlayerError.HTML_5_PLAYER -> youTubePlayer.cueVideo(it, currentSecond)
            }
        }
        playerError = null
    }
}
