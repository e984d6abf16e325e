/*
 * Describes one dimension entry in the estimator. It has a labelled name field, a drop-down of
 * specifications and a list of labelled measurement-unit text fields.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.solvodex.app.common.shared.viewmodel.ToggleViewModel

interface EstimatorDimensionViewModel : VMDViewModel {
    val nameLabel: VMDTextViewModel

    val nameField: VMDTextFieldViewModel

    val dropDownList: VMDListViewModel<EstimatorChoiceSpecificationViewModel>

    val fieldList: VMDListViewModel<EstimatorMeasurementUnitTextFieldViewModel>

    /**
     * Both the toggle and the remove button are nullable, so a given dimension may have neither of
     * them.
     */
    val toggle: ToggleViewModel?

    val removeButton: VMDButtonViewModel<VMDImageContent>?
}
