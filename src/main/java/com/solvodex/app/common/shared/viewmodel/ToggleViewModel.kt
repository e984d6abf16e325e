/*
 * Describes a toggle made of a title text and two selectable text buttons, none nullable, so every
 * implementation must supply all three.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface ToggleViewModel : VMDViewModel {
    val button1: VMDSelectableButtonViewModel<VMDTextContent>
    val button2: VMDSelectableButtonViewModel<VMDTextContent>
    val title: VMDTextViewModel
}
