/*
 * Shows a full-screen YouTube player on a black background for the view model's video id, with a
 * close button only in portrait. The available size is measured in pixels. AndroidView creates the
 * embedded YouTubePlayerView once and sizes it to that measurement on every update. Playback
 * starts as soon as the player reports it is ready. The player view is registered with the current
 * lifecycle owner, and a recursive helper clears the backgrounds of the WebViews inside it.
 */
package app.estimator.view

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.children
import app.R
import com.solvodex.app.common.estimator.viewmodel.video.VideoViewModel
import composables.toPixels
import app.theme2.ProvideAppTheme
import app.ui.setHeight
import app.ui.setWidth
import mediaplayer.youtube.YouTubePlayer
import mediaplayer.youtube.YouTubePlayerCallback
import mediaplayer.youtube.YouTubePlayerView
import modifiers.clickableActionBlock

@Composable
fun VideoView(
    videoViewModel: VideoViewModel,
    onClose : () -> Unit
) {

    // Read here because the AndroidView factory lambda is not composable and cannot read
    // CompositionLocals itself.
    val owner = LocalLifecycleOwner.current

    ProvideAppTheme {

        BoxWithConstraints(
            modifier = Modifier.fillMaxSize().background(Color.Black),
        ) {

            val videoHeightInt = this.maxHeight.toPixels().toInt()
            val videoWidthInt = this.maxWidth.toPixels().toInt()
            // The area counts as portrait only when its height exceeds its width; a square area
            // counts as landscape, so it gets no close button.
            val isPortrait = videoHeightInt > videoWidthInt

            AndroidView(
                    modifier = Modifier.fillMaxSize(),
                    factory = { context ->
                        YouTubePlayerView(context).also {
                            // This runs once at creation, so it only affects child views that
                            // exist at that moment.
                            it.makeWebViewsTransparent()
                            it.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                                    // Starts the video from 0 seconds as soon as the player is
                                    // ready.
                                    youTubePlayer.loadVideo(videoViewModel.videoId, 0f)
                                }
                            })
                            // Adds the player view as an observer of the owner's lifecycle, so it
                            // receives that lifecycle's events.
                            owner.lifecycle.addObserver(it)
                        }
                    }
            ) {

                // The update block reruns on recomposition, so new constraints, for example after
                // rotation, resize the existing view without recreating it.
                it.setHeight(videoHeightInt)
                it.setWidth(videoWidthInt)
            }

            if (isPortrait) {

                Image(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 48.dp)
                            .size(48.dp)
                            .clickableActionBlock(onClose),
                        painter = painterResource(R.drawable.close),
                        contentScale = ContentScale.Inside,
                        contentDescription = ""
                )
            }
        }
    }
}

/**
 * Walks the view tree depth-first: each WebView gets a transparent background, other ViewGroups
 * are searched recursively, and any other view is left untouched.
 */
private fun ViewGroup.makeWebViewsTransparent() {

    for (child in this.children) {

        if (child is WebView) {
            child.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        } else if (child is ViewGroup){
            child.makeWebViewsTransparent()
        }
    }
}
