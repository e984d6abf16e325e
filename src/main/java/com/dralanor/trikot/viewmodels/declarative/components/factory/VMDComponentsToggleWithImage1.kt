/*
 * Supplies one shared function object that takes a toggle view model whose content type is
 * VMDImageContent and leaves it untouched when invoked.
 */
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

internal object VMDComponentsToggleWithImage1 : (VMDToggleViewModelImpl<VMDImageContent>) -> Unit
{
    override fun invoke(viewModel: VMDToggleViewModelImpl<VMDImageContent>)
    {

    }
}
