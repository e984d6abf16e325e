/*
 * Implements the video view model by copying the id from the navigation data; lifecycle calls go
 * to the interface defaults.
 */
package com.solvodex.app.common.estimator.viewmodel.video

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.solvodex.app.common.dialog.DialogResultData
import kotlinx.coroutines.CoroutineScope

class VideoViewModelImpl(
    private val navigationData: VideoNavigationData,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), VideoViewModel {
    /**
     * Read once, at construction.
     */
    override val videoId = navigationData.videoId

    override fun onAppear() {
        super<VideoViewModel>.onAppear()
    }

    /**
     * Any dialog result, including null, is ignored.
     */
    override fun onDialogResult(resultData: DialogResultData?) {
    }
    override fun onDisappear() {
        super<VideoViewModel>.onDisappear()
    }

}
