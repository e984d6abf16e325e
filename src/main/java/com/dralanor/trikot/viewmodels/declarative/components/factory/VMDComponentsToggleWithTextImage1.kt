/*
 * Supplies one shared function object that receives a toggle view model whose content type is
 * VMDTextImagePairContent and returns without changing any of it.
 */
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

internal object VMDComponentsToggleWithTextImage1 : (VMDToggleViewModelImpl<VMDTextImagePairContent>) -> Unit
{
    override fun invoke(viewModel: VMDToggleViewModelImpl<VMDTextImagePairContent>)
    {

    }
}
