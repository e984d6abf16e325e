/*
 * Shows plan options for a room project on a detail layout. onCreate injects members, inflates the
 * layout, gets a PlanOptionsView from a ViewModel provider keyed by its class name, passes this
 * activity to validate and binds it as the layout's model. onShow returns a route as the activity
 * result and closes the screen.
 */
package com.solvodex.app.project

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.res.InjectionScope
import app.res.LayoutIds
import app.ui.binding.DetailBinding5
import com.solvodex.app.base.BaseActivity
import app.ext.extraRoute
import app.ui3.BackNavigableScreen
import app.planoptions.PlanOptionsScreen
import app.planoptions.PlanOptionsView
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelWrapper

class RoomProjectPlanOptionsActivity : BaseActivity(), PlanOptionsScreen {
    private lateinit var binding: DetailBinding5
    private lateinit var viewModel: PlanOptionsView

    override fun onShow(route: Route) {
        setResultRoute(route)
        finish()
    }

    override fun getBinding(): ViewDataBinding {
        return binding
    }

    override fun getNavigator(): BackNavigableScreen {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so the base class sees the injected members.
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_room_project_plan_options)
        // A null lifecycle picks a plain ViewModelWrapper; otherwise the LifecycleViewModel
        // wrapper is handed this lifecycle.
        val viewModelLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(viewModelComponentFactory, PlanOptionsView::class.java, viewModelLifecycle, extraRoute())
        )
        // The class-name key makes the provider return the same ViewModel across recreations of
        // this activity.
        val key = PlanOptionsView::class.java.canonicalName.orEmpty()
        viewModel = if (viewModelLifecycle == null) {
            provider.get(key, ViewModelWrapper::class.java).wrappedViewModel as PlanOptionsView
        } else {
            val wrapper = provider.get(key, LifecycleViewModel::class.java)
            wrapper.setLifecycle(viewModelLifecycle)
            wrapper.wrappedViewModel as PlanOptionsView
        }

        viewModel.validate(this)
        binding.model = viewModel

        binding.executePendingBindings()
    }
}
