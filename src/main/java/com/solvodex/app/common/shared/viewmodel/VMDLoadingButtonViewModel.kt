/*
 * Declares an abstract button view model that adds a read-only isLoading flag to the button base
 * class, and leaves subclasses to decide how that flag is stored and updated.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import kotlinx.coroutines.CoroutineScope

abstract class VMDLoadingButtonViewModel<C:VMDContent>(coroutineScope: CoroutineScope, defaultContent: C) : VMDButtonViewModelImpl<C>(coroutineScope, defaultContent) {
    abstract val isLoading: Boolean
}
