package app.product

import androidx.lifecycle.ViewModelProviders
import app.ext.RouteNavigator
import app.picker.AddProductToProjectViewModel
import app.picker.DialogScreen
import app.picker.PickerScreen
import com.solvodex.app.common.ChoiceDialogFragment
import viewmodel.LifecycleViewModelContainer
import viewmodel.ViewModelFactory

class AddProductToProjectDialog : ChoiceDialogFragment(), DialogScreen {
  override fun createViewModel(): PickerScreen {
    val lifecycle = lifecycle
    val provider = ViewModelProviders.of(
      this,
      ViewModelFactory(
        viewModelComponentFactory,
        AddProductToProjectViewModel::class.java,
        lifecycle,
        RouteNavigator.resolveRoute(this),
      ),
    )
    // The factory sees lifecycle only when it creates a container. A container returned again by
    // the provider is not rebound that way.
    val container = provider.get(
      AddProductToProjectViewModel::class.java.canonicalName ?: "",
      LifecycleViewModelContainer::class.java,
    )
    // Binding after get attaches this dialog's lifecycle even to a container the provider reused.
    container.bindLifecycle(lifecycle)
    return container.viewModel as AddProductToProjectViewModel
  }
}
