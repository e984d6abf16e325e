/*
 * Implements the selectable button with an isSelected flag that starts false and can be set
 * directly or bound to a flow through bindSelected. The flag's delegate is added to
 * propertyMapping under the name isSelected, next to the parent button's entries.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class VMDSelectableButtonViewModelImpl<C : VMDContent>(content: C, coroutineScope: CoroutineScope) : VMDSelectableButtonViewModel<C>(content, coroutineScope) {
    private val selectedDelegate: VMDFlowProperty<Boolean> = emit(false, this, coroutineScope)
    override var isSelected: Boolean by selectedDelegate

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy { super.propertyMapping.toMutableMap().apply {
        put(VMDSelectableButtonViewModel<*>::isSelected.name, selectedDelegate) }
    }

    /**
     * Passes a reference to isSelected, together with the flow, to the base class's
     * updateProperty.
     */
    fun bindSelected(flow: Flow<Boolean>) {
        updateProperty(::isSelected, flow)
    }
}
