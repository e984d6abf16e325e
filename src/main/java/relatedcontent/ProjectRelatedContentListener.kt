package relatedcontent

import com.solvodex.app.common.estimator.viewmodel.video.VideoNavigationData

/**
 * What the related-videos view model asks of its controller: close the screen, or open a video.
 */
interface ProjectRelatedContentListener {
    fun close()

    fun navigateToVideo(videoNavigationData: VideoNavigationData)
}
