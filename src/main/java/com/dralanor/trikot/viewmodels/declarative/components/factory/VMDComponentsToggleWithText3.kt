/*
 * Supplies one shared function object that takes a toggle view model typed with VMDTextContent and
 * leaves its state and content exactly as given.
 */
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

internal object VMDComponentsToggleWithText3 : (VMDToggleViewModelImpl<VMDTextContent>) -> Unit
{
    override fun invoke(viewModel: VMDToggleViewModelImpl<VMDTextContent>)
    {

    }
}
