package relatedcontent

import com.solvodex.app.common.estimator.viewmodel.video.VideoNavigationData
import com.solvodex.app.common.shared.viewmodel.DialogNavigator

/**
 * The related-videos screen: the dialogs of DialogNavigator, and opening one video.
 */
interface ProjectRelatedVideosNavigator : DialogNavigator {
    fun navigateToVideo(videoNavigationData: VideoNavigationData)
}
