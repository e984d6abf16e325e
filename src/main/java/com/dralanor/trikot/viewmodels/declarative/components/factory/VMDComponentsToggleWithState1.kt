/*
 * Supplies one shared function object that accepts a toggle view model typed with VMDNoContent and
 * returns at once without reading or altering it.
 */
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent

internal object VMDComponentsToggleWithState1 : (VMDToggleViewModelImpl<VMDNoContent>) -> Unit
{
    override fun invoke(viewModel: VMDToggleViewModelImpl<VMDNoContent>)
    {

    }
}
