/*
 * Supplies one shared function object that accepts a text field view model and returns at once
 * without altering it.
 */
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl

internal object VMDComponentsTextFieldWithPlaceholder3 : (VMDTextFieldViewModelImpl) -> Unit
{
    override fun invoke(viewModel: VMDTextFieldViewModelImpl)
    {

    }
}
