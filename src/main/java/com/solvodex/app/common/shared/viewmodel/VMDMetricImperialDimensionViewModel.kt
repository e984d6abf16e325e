/*
 * Describes a dimension entry made of an icon, a label and three measurement-unit text fields.
 * Each field carries its own text input and unit label through
 * VMDMeasurementUnitTextFieldViewModel.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface VMDMetricImperialDimensionViewModel : VMDViewModel {
    val icon: VMDImageViewModel
    val label: VMDTextViewModel
    val textField1: VMDMeasurementUnitTextFieldViewModel
    val textField2: VMDMeasurementUnitTextFieldViewModel
    val textField3: VMDMeasurementUnitTextFieldViewModel
}
