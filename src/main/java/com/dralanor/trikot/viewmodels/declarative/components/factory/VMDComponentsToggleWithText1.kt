/*
 * Supplies one shared function object that receives a toggle view model whose content type is
 * VMDTextContent and returns without changing it.
 */
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

internal object VMDComponentsToggleWithText1 : (VMDToggleViewModelImpl<VMDTextContent>) -> Unit
{
    override fun invoke(viewModel: VMDToggleViewModelImpl<VMDTextContent>)
    {

    }
}
