/*
 * Groups the estimator screen's parts: content, chapter bar and toolbar, plus an optional bottom
 * bar and a flag for the save icon.
 */
package com.solvodex.app.common.estimator.viewmodel

import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModel
import com.solvodex.app.common.shared.viewmodel.VMDToolbarViewModel

interface EstimatorViewModel : BaseVMDViewModel {
    val estimatorContent: EstimatorContentViewModel
    val bottomBar: EstimatorBottomBar?
    val chapterBar: EstimatorChapterBarViewModel
    val toolbar: VMDToolbarViewModel
    val saveIcon: Boolean
}
