/*
 * Describes the estimator list screen's state: the list of item contents, an optional loading
 * indicator, and a toolbar.
 */
package com.solvodex.app.common.estimator.viewmodel.list

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModel
import com.solvodex.app.common.shared.viewmodel.VMDToolbarViewModel

public interface EstimatorListViewModel : BaseVMDViewModel {
    public val estimatorList: VMDListViewModel<EstimatorListItemContent>
    public val loadingIndicator: VMDLoadingViewModel?
    public val toolbar: VMDToolbarViewModel
}
