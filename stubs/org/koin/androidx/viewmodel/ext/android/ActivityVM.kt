// Stand-in for org.koin.androidx.viewmodel.ext.android (koin-android, an AAR not served here): the
// activity's `by viewModel { parameters }`, resolving the view model from Koin (koin-core) and keeping
// it in the activity's ViewModelStore through the lifecycle ViewModelProvider stand-in.
package org.koin.androidx.viewmodel.ext.android

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

inline fun <reified T : ViewModel> ComponentActivity.viewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { getViewModel(T::class, qualifier, parameters) }

fun <T : ViewModel> ComponentActivity.getViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
): T {
    val koin: Koin = (this as? KoinComponent)?.getKoin() ?: GlobalContext.get()
    val factory = object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            modelClass.cast(koin.get<Any>(clazz, qualifier, parameters))
    }
    val key = "org.koin.androidx.viewmodel:" + clazz.java.name + (qualifier?.value?.let { ":$it" } ?: "")
    return ViewModelProvider(this, factory).get(key, clazz.java)
}
