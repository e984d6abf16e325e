package com.dralanor.trikot.viewmodels.declarative.controller.factory

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelControllerFactory
import kotlin.reflect.KClass

/** The application gives the factory of the view model controllers. */
interface ViewModelControllerFactoryProvidingApplication {
    fun getViewModelControllerFactory(): VMDViewModelControllerFactory
}

/**
 * Creates a controller through the application's VMDViewModelControllerFactory: the factory
 * method that takes the navigation data's type and returns the requested controller class.
 */
class AndroidViewModelProviderFactory(
    private val controllerFactory: VMDViewModelControllerFactory,
    private val navigationData: Any?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        val method = controllerFactory.javaClass.methods.firstOrNull { method ->
            modelClass.java.isAssignableFrom(method.returnType) &&
                method.parameterTypes.size == 1 &&
                (navigationData == null || method.parameterTypes[0].isInstance(navigationData))
        } ?: throw IllegalArgumentException(
            "${controllerFactory.javaClass.name} has no method making ${modelClass.simpleName} from $navigationData"
        )
        return method.invoke(controllerFactory, navigationData) as T
    }

    companion object {
        /** A provider of [activity]'s controllers, made from [navigationData]. */
        fun <A> with(activity: A, navigationData: Any?): ViewModelProvider where A : Activity, A : ViewModelStoreOwner {
            val application = activity.application as ViewModelControllerFactoryProvidingApplication
            return ViewModelProvider(
                activity,
                AndroidViewModelProviderFactory(application.getViewModelControllerFactory(), navigationData)
            )
        }
    }
}
