/*
 * Displays a TitleBarView model, created from the route in the fragment arguments, under the
 * shared dialog theme. After onCreateView injects members and inflates the binding, onViewCreated
 * resolves the model, binds it to the view and registers this fragment as its delegate. A result
 * from the model or a tap on the root view ends in onResult, which calls navigateToDialogRoute
 * first and then dismisses.
 */
package app.dialog3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.base.BaseBindingFragment
import app.dialog2.TitleBarView
import app.ext.argumentRoute
import app.ext.navigateToDialogRoute
import app.listeners.ResultListener
import app.navigation.NavigationLinks
import app.res.InjectionScope
import app.res.AppThemes
import app.ui.binding.ScrollFormBinding2
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class InfoDialog : BaseBindingFragment(), ResultListener {

  private lateinit var binding: ScrollFormBinding2

  override fun getViewBinding(): ScrollFormBinding2 = binding

  override fun getTheme(): Int {
    return AppThemes.dialogTheme
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    InjectionScope.get().injectMembers(this)
    binding = ScrollFormBinding2.inflate(layoutInflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val viewModelComponentFactory = viewModelComponentFactory
    val viewModelClassName = TitleBarView::class.java
    val route = argumentRoute()
    val lifecycle = lifecycle

    val viewModelFactory = ViewModelFactory(viewModelComponentFactory, viewModelClassName, lifecycle, route)

    val viewModelProvider = ViewModelProviders.of(this, viewModelFactory)

    val className = TitleBarView::class.java.canonicalName ?: ""

    // If lifecycle is null the model comes from a plain ViewModelHolder. Otherwise a
    // LifecycleViewModel is fetched and given the lifecycle first. The cast throws if the wrapped
    // instance is not a TitleBarView.
    val viewModel: TitleBarView = if (lifecycle == null) {
      viewModelProvider.get(className, ViewModelHolder::class.java).wrappedViewModel as TitleBarView
    } else {
      val viewModel = viewModelProvider.get(className, LifecycleViewModel::class.java)
      viewModel.setLifecycle(lifecycle)
      viewModel.wrappedViewModel as TitleBarView
    }

    // Bind model to view
    binding.viewModel = viewModel

    viewModel.setDelegate(this)

    view.setOnClickListener {
      val route = NavigationLinks.emptyLink()
      this.onResult(route)
    }
  }

  override fun onResult(route: Route) {
    navigateToDialogRoute(route)
    dismiss()
  }

}
