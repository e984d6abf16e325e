/*
 * Builds a view model that pairs a text label with a single text field, for use through the
 * VMDLabeledSingleLineTextFieldViewModel interface. Both children are created once in the
 * constructor from its arguments, which default to empty strings and the Default return key type.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.dralanor.trikot.viewmodels.declarative.viewmodel.textField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf

class VMDLabeledSingleLineTextFieldViewModelImpl(
    initialLabel: String = "",
    placeholder: String = "",
    returnKeyType: VMDKeyboardReturnKeyType = VMDKeyboardReturnKeyType.Default,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), VMDLabeledSingleLineTextFieldViewModel {
    override val label: VMDTextViewModel = text(initialLabel)

    override val textField: VMDTextFieldViewModel = textField(placeholder = placeholder) {
        // flowOf emits this one value and then completes, so the return key type stays fixed for
        // the life of the field.
        bindKeyboardReturnKeyType(flowOf(returnKeyType))
    }
}
