/*
 * Declares an abstract button view model that adds a read-only isSelected flag. Its constructor
 * takes the content before the scope and swaps their order when calling the button base.
 */
package com.solvodex.app.common.shared.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import kotlinx.coroutines.CoroutineScope

abstract class VMDSelectableButtonViewModel<C:VMDContent>(content: C, coroutineScope: CoroutineScope) : VMDButtonViewModelImpl<C>(coroutineScope, content) {
    abstract val isSelected: Boolean
}
