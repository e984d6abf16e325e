/*
 * Declares what a chapter bar shows: a list of chapter items and a progress bar, which may be
 * null.
 */
package com.solvodex.app.common.estimator.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface EstimatorChapterBarViewModel : VMDViewModel {
    val chapters: VMDListViewModel<ChapterBarItemContent>
    val progressBar: VMDProgressViewModel?
    
    
}
