/*
 * Shows a room project's status as a vertical list under a toolbar. onCreate injects members,
 * inflates the layout, gets a ProjectStatusScreen from a ViewModel provider keyed by its class
 * name, passes this activity to validate, binds it as the recycler model, then sets up the list.
 * onShow returns a route as the activity result and finishes.
 */
package com.solvodex.app.project

import adapter.LayoutAdapter
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.InjectionScope
import app.res.LayoutIds
import app.ui.binding.RecyclerToolbarBinding
import com.solvodex.app.base.BaseActivity
import app.ext.extraRoute
import app.property.ViewModelHolder
import app.ui3.BackNavigableScreen
import app.items.ProjectStatusScreen
import app.items.ProjectStatusView
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelWrapper

class RoomProjectStatusActivity : BaseActivity(), ProjectStatusView {
    private lateinit var binding: RecyclerToolbarBinding
    private lateinit var viewModel: ProjectStatusScreen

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
        // Injection comes before super.onCreate, so injected members are already set while the
        // base class runs.
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_room_project_status)
        val viewModelLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(viewModelComponentFactory, ProjectStatusScreen::class.java, viewModelLifecycle, extraRoute())
        )
        val key = ProjectStatusScreen::class.java.canonicalName.orEmpty()
        // With no lifecycle, a plain ViewModelWrapper is used; otherwise the LifecycleViewModel
        // wrapper is given this lifecycle.
        viewModel = if (viewModelLifecycle == null) {
            provider.get(key, ViewModelWrapper::class.java).wrappedViewModel as ProjectStatusScreen
        } else {
            val wrapper = provider.get(key, LifecycleViewModel::class.java)
            wrapper.setLifecycle(viewModelLifecycle)
            wrapper.wrappedViewModel as ProjectStatusScreen
        }

        viewModel.validate(this)
        // The screen is bound as the recycler model.
        binding.recyclerModel = viewModel

        // Every row uses one status layout, and setting itemAnimator to null turns off all item
        // animations, so updates appear at once.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = LayoutAdapter<ViewModelHolder>(LayoutIds.item_room_project_status)
            itemAnimator = null
        }
        // The pending bindings are applied immediately instead of waiting for the next frame.
        binding.executePendingBindings()
    }
}
