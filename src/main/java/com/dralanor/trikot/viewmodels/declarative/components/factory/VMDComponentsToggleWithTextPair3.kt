/*
 * Supplies one shared function object that takes a toggle view model typed with VMDTextPairContent
 * and leaves its state and content untouched when it is invoked.
 */
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextPairContent

internal object VMDComponentsToggleWithTextPair3 : (VMDToggleViewModelImpl<VMDTextPairContent>) -> Unit
{
    override fun invoke(viewModel: VMDToggleViewModelImpl<VMDTextPairContent>)
    {

    }
}
