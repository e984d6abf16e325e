/*
 * Supplies one shared function object that receives a text view model and returns without changing
 * any of it.
 */
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl

internal object VMDComponentsTextWithContent3 : (VMDTextViewModelImpl) -> Unit
{
    override fun invoke(viewModel: VMDTextViewModelImpl)
    {

    }
}
