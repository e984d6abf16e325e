/*
 * Defines what the manual project creation screen exposes for binding: text inputs, option
 * toggles, metric or imperial dimension sections, a toolbar, a drawing canvas layer and a loading
 * save button. Its implementation comes from the view model factory.
 */
package com.solvodex.app.common.project.creation.viewmodel

import floorplan.drawing.CanvasLayer

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModel
import com.solvodex.app.common.shared.viewmodel.ToggleViewModel
import com.solvodex.app.common.shared.viewmodel.VMDLabeledSingleLineTextFieldViewModel
import com.solvodex.app.common.shared.viewmodel.VMDLoadingButtonViewModel
import com.solvodex.app.common.shared.viewmodel.VMDMetricImperialDimensionViewModel
import com.solvodex.app.common.shared.viewmodel.VMDToolbarViewModel

interface CreateProjectManuallyViewModel: BaseVMDViewModel {
    val instructions: VMDTextViewModel?
    val roomName: VMDLabeledSingleLineTextFieldViewModel
    val applicationTypeToggle: ToggleViewModel
    /**
     * The unit toggle and both dimension sections may be null, so views must check before binding.
     */
    val unitToggle: ToggleViewModel?
    val widthSection: VMDMetricImperialDimensionViewModel?
    val heightSection: VMDMetricImperialDimensionViewModel?
    val toolbar: VMDToolbarViewModel
    /**
     * A CanvasLayer rather than a view model, so drawing state is handled apart from the
     * declarative components.
     */
    val drawingController: CanvasLayer
    val saveButton: VMDLoadingButtonViewModel<VMDTextContent>
}
