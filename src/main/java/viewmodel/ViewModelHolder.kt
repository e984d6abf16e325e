package viewmodel

import androidx.lifecycle.ViewModel
import app.property.ViewModelHolder as BaseViewModel

/**
 * Cancels the wrapped model when the store clears it; it never attaches or detaches it.
 */
class ViewModelHolder<out VM : BaseViewModel>(val wrappedViewModel: VM) : ViewModel() {
    /** wrappedViewModel under the names the screens read it by. */
    val viewModel: VM get() = wrappedViewModel

    fun viewModel(): VM = wrappedViewModel

    override fun onCleared() {
        wrappedViewModel.cancel()
    }
}
