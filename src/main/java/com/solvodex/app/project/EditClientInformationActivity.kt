/*
 * Shows a form for editing client information and closes it when its view model asks to move on.
 * onCreate injects members, builds the view model through a provider keyed by the view model's
 * class name and given the launching route, validates it against this activity and binds it to the
 * layout. When the view model calls onShow, the keyboard is hidden and the given route is handed
 * back as this activity's result before the activity finishes.
 */
package com.solvodex.app.project

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import clientinfo.ClientInformationListener
import clientinfo.EditClientInformationViewModel
import com.solvodex.app.base.BaseActivity
import app.ext.extraRoute
import app.res.InjectionScope
import app.res.LayoutIds
import net.soltezo.Route
import app.ui.binding.ProjectsToolbarBaseBinding
import app.ui.hideKeyboard
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class EditClientInformationActivity : BaseActivity(), ClientInformationListener {

    private lateinit var binding: ProjectsToolbarBaseBinding
    private lateinit var viewModel: EditClientInformationViewModel

    override fun getBinding(): ProjectsToolbarBaseBinding? = binding

    override fun getNavigator(): EditClientInformationViewModel = viewModel

    override fun onShow(route: Route) {
        binding.root.hideKeyboard()

        setResultRoute(route)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so members are filled in before the base onCreate
        // runs and before viewModelComponentFactory is read below.
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.activityEditClientInformation)
        val creator = viewModelComponentFactory
        val route = extraRoute()
        val activityLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(creator, EditClientInformationViewModel::class.java, activityLifecycle, route)
        )
        // The key is the class name, so the provider returns the same stored holder again after a
        // configuration change instead of building a new one.
        val key = EditClientInformationViewModel::class.java.canonicalName ?: ""
        // With a lifecycle the view model holder is bound to it before the view model is taken out
        viewModel = if (activityLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as EditClientInformationViewModel
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(activityLifecycle)
            holder.wrappedViewModel as EditClientInformationViewModel
        }
        viewModel.validate(this)
        binding.setViewModel(viewModel)
    }
}
