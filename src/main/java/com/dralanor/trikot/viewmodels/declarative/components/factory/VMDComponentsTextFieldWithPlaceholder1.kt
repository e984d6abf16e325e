/*
 * Supplies one shared function object that takes a text field view model and leaves every part of
 * it untouched.
 */
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl

internal object VMDComponentsTextFieldWithPlaceholder1 : (VMDTextFieldViewModelImpl) -> Unit
{
    override fun invoke(viewModel: VMDTextFieldViewModelImpl)
    {

    }
}
