// Stands in for the YouTube player library's player view (an outside player): a FrameLayout holding
// one WebView that loads the video's embed page, and a line naming the video it plays (its id: the
// player is given no title); it follows the lifecycle it observes and destroys the WebView when that
// ends. Only the members the app calls.
package mediaplayer.youtube

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class YouTubePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    private val webView = WebView(context)
    private val playing = android.widget.TextView(context).apply { setTextColor(android.graphics.Color.WHITE) }

    private val player = object : YouTubePlayer {
        override fun loadVideo(videoId: String, startSeconds: Float) = open(videoId, startSeconds, true)
        override fun cueVideo(videoId: String, startSeconds: Float) = open(videoId, startSeconds, false)
    }

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(playing, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }

    private fun open(videoId: String, startSeconds: Float, autoplay: Boolean) {
        playing.text = "YouTube $videoId"
        webView.loadUrl("https://www.youtube.com/embed/$videoId?start=${startSeconds.toInt()}&autoplay=${if (autoplay) 1 else 0}")
    }

    /** The player is ready as soon as the view exists, so the callback runs at once. */
    fun getYouTubePlayerWhenReady(callback: YouTubePlayerCallback) {
        callback.onYouTubePlayer(player)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        removeView(webView)
        webView.destroy()
    }
}
