/*
 * Supplies one shared function object that receives a text field view model and returns without
 * changing it.
 */
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl

/**
 * As a Kotlin object, it is a single instance that can be passed wherever a function of this type
 * is expected.
 */
internal object VMDComponentsTextFieldEmpty1 : (VMDTextFieldViewModelImpl) -> Unit
{
    override fun invoke(viewModel: VMDTextFieldViewModelImpl)
    {

    }
}
