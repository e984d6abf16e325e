/*
 * Shows a scrolling form dialog backed by a TipContent view model that is built from the
 * fragment's route argument. Members are injected in onCreateView; onViewCreated then obtains the
 * view model through a ViewModelFactory and binds it. Both a click on the root view and any result
 * sent to onResult navigate to a route and then dismiss the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.base.BaseBindingFragment
import app.infotip.TipContent
import app.navigation.NavigationLinks
import app.ext.argumentRoute
import app.ext.navigateToDialogRoute
import app.listeners.ResultListener
import app.res.InjectionScope
import app.res.AppThemes
import app.ui.binding.ScrollFormBinding
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class FloorPlanChangesDialog : BaseBindingFragment(), ResultListener {

    override fun getTheme() = AppThemes.FLOOR_PLAN_CHANGES

    private lateinit var binding: ScrollFormBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection has to run first, because onViewCreated reads viewModelComponentFactory.
        InjectionScope.get().injectMembers(this)
        binding = ScrollFormBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val injector = viewModelComponentFactory
        val route = argumentRoute()
        val ownerLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(injector, TipContent::class.java, ownerLifecycle, route)
        )
        // The canonical class name keys the provider entry, so a later view of this same fragment
        // gets the stored view model back; a class without one falls back to an empty key.
        val key = TipContent::class.java.canonicalName ?: ""
        // Without a lifecycle the view model is kept in a plain holder, otherwise the holder is bound to it
        val viewModel = if (ownerLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as TipContent
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(ownerLifecycle)
            holder.wrappedViewModel as TipContent
        }
        binding.model = viewModel
        viewModel.setDelegate(this)

        // A click anywhere on the root view closes the dialog.
        view.setOnClickListener { 
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        // Closing goes through onResult with an empty link, so it navigates to that link before
        // dismissing, just like a real result.
        val emptyLink = NavigationLinks.emptyLink()
        onResult(emptyLink)
    }

    override fun getViewBinding() = binding
    override fun onResult(route: Route) {
        navigateToDialogRoute(route)
        dismiss()
    }
}
