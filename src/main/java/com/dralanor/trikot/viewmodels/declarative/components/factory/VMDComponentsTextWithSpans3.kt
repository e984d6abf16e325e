/*
 * Supplies one shared function object that accepts a text view model and returns at once without
 * altering anything.
 */
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl

internal object VMDComponentsTextWithSpans3 : (VMDTextViewModelImpl) -> Unit
{
    override fun invoke(viewModel: VMDTextViewModelImpl)
    {

    }
}
