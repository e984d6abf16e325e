/*
 * Declares what a selectable choice item exposes: a selected flag, a count overlay, a main image
 * and a selected-state image, and a title. It also exposes optional buttons and an action block.
 * Because it extends VMDIdentifiableContent, items can be told apart by identity in lists.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.solvodex.app.common.shared.viewmodel.CountOverlayViewModel

interface EstimatorChoiceViewModel : VMDViewModel, VMDIdentifiableContent {

    val isSelected: Boolean
    val countOverlay: CountOverlayViewModel
    val mainImage: VMDImageViewModel
    val selectedImage: VMDImageViewModel
    val title: VMDTextViewModel
    /**
     * The three buttons are nullable, so an implementation may leave out any of them.
     */
    val leftButton: VMDButtonViewModel<VMDTextImagePairContent>?
    val rightButton: VMDButtonViewModel<VMDTextImagePairContent>?
    val quantityButton: VMDButtonViewModel<VMDTextImagePairContent>?
    val actionBlock: () -> Unit

}
