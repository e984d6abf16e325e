/*
 * Resolves the add-to-project dialog's screen logic: a ViewModelFactory built from the component
 * factory, this fragment's lifecycle and its argument route yields a LifecycleViewModel keyed by
 * AddToProjectScreen's canonical name, whose wrapped model is cast and returned.
 */
package app.product

import androidx.lifecycle.ViewModelProviders
import app.ext.argumentRoute
import app.picker.AddToProjectScreen
import app.picker.DialogScreen
import app.picker.PickerScreen
import com.solvodex.app.common.ChoiceDialogFragment
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory

class AddProductToProjectDialog : ChoiceDialogFragment(), DialogScreen {
  override fun createViewModel(): PickerScreen {
    val lifecycle = lifecycle
    val provider = ViewModelProviders.of(
      this,
      ViewModelFactory(
        viewModelComponentFactory,
        AddToProjectScreen::class.java,
        lifecycle,
        argumentRoute(),
      ),
    )
    val container = provider.get(
      AddToProjectScreen::class.java.canonicalName ?: "",
      LifecycleViewModel::class.java,
    )
    // ViewModelProviders may hand back a container kept from an earlier fragment instance, so the
    // current lifecycle is attached on every call.
    container.setLifecycle(lifecycle)
    return container.wrappedViewModel as AddToProjectScreen
  }
}
