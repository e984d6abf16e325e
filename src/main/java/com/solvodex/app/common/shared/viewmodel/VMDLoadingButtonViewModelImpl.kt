/*
 * Implements the loading button by wiring isLoading, the enabled state and the tap action from the
 * constructor arguments in the init block. isLoading starts false and then follows isLoadingFlow,
 * and its delegate is published in propertyMapping beside the parent button's entries.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class VMDLoadingButtonViewModelImpl<C:VMDContent>(coroutineScope: CoroutineScope, isLoadingFlow: Flow<Boolean>, isEnabledFlow: Flow<Boolean>, defaultContent: C, action: (() -> Unit)) : VMDLoadingButtonViewModel<C>(coroutineScope, defaultContent) {
    private val isLoadingDelegate: VMDFlowProperty<Boolean> = emit(false, this, coroutineScope)
    override var isLoading: Boolean by isLoadingDelegate

    /**
     * The parent's map is copied rather than changed, and put replaces any parent entry that
     * already uses the key isLoading.
     */
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy { super.propertyMapping.toMutableMap().apply {
        put(VMDLoadingButtonViewModel<*>::isLoading.name, isLoadingDelegate) }
    }

    //-- Init
    init {
        isLoadingDelegate.updateFlow(::isLoading, isLoadingFlow)

        // Enable / Disable
        bindEnabled(isEnabledFlow)

        setAction(action)
    }
}
