package viewmodel

import androidx.lifecycle.ViewModel
import presentation.BaseViewModel

/**
 * Cancels the wrapped model when the store clears it; it never attaches or detaches it.
 */
class ViewModelHolder<out VM : BaseViewModel>(val wrappedViewModel: VM) : ViewModel() {
    override fun onCleared() {
        wrappedViewModel.cancel()
    }
}
