package viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.property.ViewModelHolder as BaseViewModel

/**
 *  Creates the wrapped view model through the given ViewModelFactory.
 *  If a Lifecycle is passed in, the view model is wrapped in a LifecycleViewModel,
 *  otherwise in a ViewModelHolder.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory<out VM : BaseViewModel, out C>(
    private val viewModelFactory: viewmodel2.ViewModelFactory,
    private val viewModelClass: Class<VM>,
    private val lifecycle: Lifecycle?,
    private val data: C? = null
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored. The result is a LifecycleViewModel or ViewModelHolder cast unchecked
     * to T, so asking for another class fails at the caller, not here.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("IfThenToElvis")
        val viewModel =
            if (data != null) {
                // Only a non-null data goes through createWithArgs.
                viewModelFactory.createWithArgs(viewModelClass, data)
            } else {
                viewModelFactory.create(viewModelClass)
            }

        return viewModel.let {
            // The wrapper kind depends only on whether a lifecycle was given.
            if (lifecycle != null) {
                LifecycleViewModel(it, lifecycle)
            } else {
                ViewModelHolder(it)
            }
        } as T
    }
}
