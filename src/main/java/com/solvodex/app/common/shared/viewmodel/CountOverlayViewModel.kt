/*
 * Contract for a counter overlay: image buttons to decrease and increase the count, plus a text
 * label showing the current count.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface CountOverlayViewModel: VMDViewModel {
    val minusButton: VMDButtonViewModel<VMDImageContent>
    val plusButton: VMDButtonViewModel<VMDImageContent>
    val countLabel: VMDTextViewModel
}
