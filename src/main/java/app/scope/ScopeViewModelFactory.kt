/*
 * A ViewModelProvider.Factory object that passes every requested model class, as its Java class,
 * to ViewModelCreator.create and casts the result to the requested type.
 */
package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ScopeViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        // T is erased, so a result of another type is not caught by this cast but fails where the
        // caller first uses it.
        @Suppress("UNCHECKED_CAST")
        return ViewModelCreator.create(modelClass.java) as T
    }
}
