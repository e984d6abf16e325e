/*
 * Extends a choice view model with a drop-down list of specification view models.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel

interface EstimatorChoiceWithSpecificationsViewModel : EstimatorChoiceViewModel {
    val dropDownList: VMDListViewModel<EstimatorChoiceSpecificationViewModel>
}
