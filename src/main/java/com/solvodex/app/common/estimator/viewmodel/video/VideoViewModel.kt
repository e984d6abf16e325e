/*
 * Contract for the video screen's view model, exposing one video id.
 */
package com.solvodex.app.common.estimator.viewmodel.video

import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModel

interface VideoViewModel : BaseVMDViewModel {
    val videoId: String
}
