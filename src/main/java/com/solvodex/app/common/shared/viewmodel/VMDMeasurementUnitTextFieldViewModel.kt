/*
 * Describes a view model made of an editable text field paired with a text label for its unit of
 * measurement.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface VMDMeasurementUnitTextFieldViewModel: VMDViewModel {
    val textField: VMDTextFieldViewModel
    val unitLabel : VMDTextViewModel
}
