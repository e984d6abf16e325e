/*
 * Supplies one shared function object that receives a toggle view model whose content type is
 * VMDNoContent and returns without changing it.
 */
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent

internal object VMDComponentsToggleEmpty1 : (VMDToggleViewModelImpl<VMDNoContent>) -> Unit
{
    override fun invoke(viewModel: VMDToggleViewModelImpl<VMDNoContent>)
    {

    }
}
