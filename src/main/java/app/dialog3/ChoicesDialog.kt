/*
 * Shows a bottom sheet bound to a TitledDialogView model that is built from the route in the
 * fragment arguments. onCreateView injects members and inflates the binding. onViewCreated then
 * gets the model, binds it and registers this fragment as its delegate. When the model reports a
 * result route, the fragment passes it to navigateToDialogRoute and closes, and cancelling the
 * sheet calls the model's onDismiss.
 */
package app.dialog3

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.base.BottomSheetFragment
import app.dialog2.TitledDialogView
import app.ext.argumentRoute
import app.ext.navigateToDialogRoute
import app.listeners.ResultListener
import app.res.InjectionScope
import app.ui.binding.ThreeTextItemBinding
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class ChoicesDialog : BottomSheetFragment(), ResultListener {

  private lateinit var viewModel: TitledDialogView

  private lateinit var binding: ThreeTextItemBinding

  /**
   * Relies on viewModel having been assigned in onViewCreated.
   */
  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    viewModel.onDismiss()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    InjectionScope.get().injectMembers(this)
    binding = ThreeTextItemBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val viewModelComponentFactory = viewModelComponentFactory
    val viewModelClassName = TitledDialogView::class.java
    val route = argumentRoute()
    val lifecycle = lifecycle

    val viewModelFactory = ViewModelFactory(viewModelComponentFactory, viewModelClassName, lifecycle, route)

    val viewModelProvider = ViewModelProviders.of(this, viewModelFactory)

    // The model is kept in this fragment's ViewModelStore under its class's canonical name, so a
    // recreated view gets the same instance instead of a new one from the factory.
    val className = TitledDialogView::class.java.canonicalName ?: ""
    this.viewModel = if (lifecycle == null) {
      viewModelProvider.get(className, ViewModelHolder::class.java).wrappedViewModel as TitledDialogView
    } else {
      val viewModel = viewModelProvider.get(className, LifecycleViewModel::class.java)
      viewModel.setLifecycle(lifecycle)
      viewModel.wrappedViewModel as TitledDialogView
    }

    binding.item = viewModel

    viewModel.setDelegate(this)

  }

  override fun onResult(route: Route) {
    navigateToDialogRoute(route)
    dismiss()
  }
}
