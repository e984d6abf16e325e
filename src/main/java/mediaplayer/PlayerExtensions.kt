/*
 * Extension that loads the video at startSeconds when canLoad is true and otherwise only cues it.
 */
package mediaplayer

import mediaplayer.youtube.YouTubePlayer

fun YouTubePlayer.loadOrCueVideo(canLoad : Boolean, videoId: String, startSeconds: Float) {
    if (canLoad)
        loadVideo(videoId, startSeconds)
    else
        cueVideo(videoId, startSeconds)
}
