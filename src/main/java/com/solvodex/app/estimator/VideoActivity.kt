/*
 * Runs a full-screen activity that shows VideoView. The window is set to draw behind the system
 * bars, and the bars are hidden before the base activity's onCreate runs. The view model
 * controller is created lazily from VideoNavigationData with the same serializer that createIntent
 * uses to put that data into the launching Intent. When VideoView calls its callback, the activity
 * finishes.
 */
package com.solvodex.app.estimator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.base.BaseViewModelActivity
import app.base.putSerializedData
import app.estimator.view.VideoView
import com.solvodex.app.common.estimator.viewmodel.video.VideoNavigationData
import com.solvodex.app.common.estimator.viewmodel.video.VideoViewModel
import com.solvodex.app.common.estimator.viewmodel.video.VideoViewModelController
import com.solvodex.app.common.shared.viewmodel.DialogNavigator

class VideoActivity : BaseViewModelActivity<VideoViewModelController, VideoViewModel, DialogNavigator, VideoNavigationData>(), DialogNavigator {

    override val viewModelController: VideoViewModelController by lazy { createViewModel(VideoViewModelController::class, VideoNavigationData.serializer()) }


    @Composable
    override fun Content(viewModel: VideoViewModel) {
        // The trailing lambda is how the view asks to close the screen, and it ends the activity
        // with finish().
        VideoView(viewModel) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // With false, the content is laid out behind the status and navigation bars instead of
        // being inset by them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The hidden bars appear for a while when the user swipes from a screen edge, then hide
        // again without any code here.
        WindowInsetsControllerCompat(window, window.decorView).apply {
            // Hide both the status bar and the navigation bar.
            hide(WindowInsetsCompat.Type.systemBars())

            // Configure the behavior of the hidden system bars.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        // Runs last, so the window is already set up when the base activity starts its own
        // creation work.
        super.onCreate(savedInstanceState)
    }

    companion object Launcher {
        fun createIntent(context: Context, navigationData: VideoNavigationData): Intent {
            // This is an explicit Intent for this class. It carries the data encoded with the same
            // serializer that createViewModel later receives.
            return Intent(context, VideoActivity::class.java).putSerializedData(navigationData, VideoNavigationData.serializer())
        }
    }
}
