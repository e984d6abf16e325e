/*
 * Supplies one shared function object that takes a text view model and leaves it exactly as it was
 * given.
 */
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl

internal object VMDComponentsTextWithSpans1 : (VMDTextViewModelImpl) -> Unit
{
    override fun invoke(viewModel: VMDTextViewModelImpl)
    {

    }
}
