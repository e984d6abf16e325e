/*
 * Supplies one shared function object that receives a toggle view model whose content type is
 * VMDTextPairContent and returns without reading or changing it.
 */
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextPairContent

internal object VMDComponentsToggleWithTextPair1 : (VMDToggleViewModelImpl<VMDTextPairContent>) -> Unit
{
    override fun invoke(viewModel: VMDToggleViewModelImpl<VMDTextPairContent>)
    {

    }
}
