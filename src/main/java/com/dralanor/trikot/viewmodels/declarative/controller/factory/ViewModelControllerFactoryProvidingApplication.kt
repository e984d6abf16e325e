package com.dralanor.trikot.viewmodels.declarative.controller.factory

import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelControllerFactory

/** The application gives the factory of the view model controllers. */
interface ViewModelControllerFactoryProvidingApplication {
    fun getViewModelControllerFactory(): VMDViewModelControllerFactory
}
