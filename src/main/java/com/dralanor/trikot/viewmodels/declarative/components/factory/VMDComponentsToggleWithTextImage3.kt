/*
 * Supplies one shared function object that accepts a toggle view model typed with
 * VMDTextImagePairContent and returns at once, leaving the view model as it was.
 */
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

internal object VMDComponentsToggleWithTextImage3 : (VMDToggleViewModelImpl<VMDTextImagePairContent>) -> Unit
{
    override fun invoke(viewModel: VMDToggleViewModelImpl<VMDTextImagePairContent>)
    {

    }
}
