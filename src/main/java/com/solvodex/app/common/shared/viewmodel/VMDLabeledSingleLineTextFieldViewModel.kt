/*
 * Pairs a label text view model with a text field view model, and both are non-null, so every
 * implementation supplies each.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface VMDLabeledSingleLineTextFieldViewModel : VMDViewModel {
    val label: VMDTextViewModel
    val textField: VMDTextFieldViewModel
}
