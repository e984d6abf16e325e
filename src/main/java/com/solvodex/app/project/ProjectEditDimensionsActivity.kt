/*
 * Shows a project's dimension items as a list under a toolbar. onCreate injects members and
 * inflates the layout. It then obtains the ProjectDimensionsContract view model through a
 * provider: a plain container when there is no lifecycle, and a lifecycle-bound container
 * otherwise. It hands the activity to the view model, binds it as the list model, and gives the
 * recycler view a single-layout adapter before applying the bindings.
 */
package com.solvodex.app.project

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import adapter.LayoutAdapter
import app.ext.extraRoute
import app.res.InjectionScope
import app.res.LayoutIds
import app.ui.binding.ListToolbarBinding3
import app.ui3.BackNavigableScreen
import com.solvodex.app.base.BaseActivity
import lorvetra.ProjectDimensionsContract
import lorvetra.ProjectDimensionsView
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelContainer
import viewmodel.ViewModelFactory
import app.property.ViewModelHolder

class ProjectEditDimensionsActivity : BaseActivity(), ProjectDimensionsView {
    private lateinit var binding: ListToolbarBinding3
    private lateinit var viewModel: ProjectDimensionsContract

    override fun getBinding(): ViewDataBinding = binding

    /**
     * Back navigation is delegated to the view model.
     */
    override fun getNavigator(): BackNavigableScreen = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.PROJECT_EDIT_DIMENSIONS)
        val componentFactory = viewModelComponentFactory
        val route = extraRoute()
        val currentLifecycle: Lifecycle? = lifecycle
        // The factory gets the route from the intent and the lifecycle; the container is cached by
        // the provider under the class's canonical name.
        val provider = ViewModelProviders.of(this, ViewModelFactory(componentFactory, ProjectDimensionsContract::class.java, currentLifecycle, route))
        // Without a lifecycle the plain container is used, otherwise the container is bound to it
        viewModel = if (currentLifecycle == null) {
            provider.get(ProjectDimensionsContract::class.java.canonicalName
                    ?: "", ViewModelContainer::class.java).viewModel as ProjectDimensionsContract
        } else {
            val container = provider.get(ProjectDimensionsContract::class.java.canonicalName
                    ?: "", LifecycleViewModel::class.java)
            container.setLifecycle(currentLifecycle)
            container.wrappedViewModel as ProjectDimensionsContract
        }
        // This runs before binding.listModel is set, so the view model knows its view before the
        // layout reads it.
        viewModel.validate(this)
        binding.listModel = viewModel
        binding.recyclerView.run {
            // Every item is inflated with DIMENSION_ITEM, whatever its model type.
            adapter = LayoutAdapter<ViewModelHolder>(LayoutIds.DIMENSION_ITEM)
            // With no item animator, list changes appear without add, remove, move or change
            // animations.
            itemAnimator = null
        }

        // Applies the bindings immediately so the list model reaches the layout before the first
        // frame.
        binding.executePendingBindings()
    }
}
