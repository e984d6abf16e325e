/*
 * A measurement-unit text field that also has an identity as list content, as used for the items
 * of fieldList in EstimatorDimensionViewModel, plus its own label.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.solvodex.app.common.shared.viewmodel.VMDMeasurementUnitTextFieldViewModel

interface EstimatorMeasurementUnitTextFieldViewModel :
    VMDMeasurementUnitTextFieldViewModel,
    VMDIdentifiableContent {
    val fieldLabel: VMDTextViewModel
}
