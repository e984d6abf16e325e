/*
 * Shows an object's specifications as list item views inflated from the view model's
 * specificationItems property. The model comes from a factory built from the injected component
 * factory and the intent's route. It is validated against this activity as its AddObjectView and
 * then bound to the form layout. Each resumed subscription rebuilds the container from the latest
 * list, and onShow returns a route to the caller and closes the screen.
 */
package com.solvodex.app.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.editplan.AddObjectModel
import app.editplan.ActionItemView
import app.editplan.AddObjectView
import app.editplan.ObjectSpecificationProperties
import app.res.InjectionScope
import app.res.LayoutIds
import app.ui.binding.FormBinding
import app.ui.binding.ListItemBinding
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.base.BaseActivity
import app.ext.extraRoute
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class AddObjectSpecificationsActivity : BaseActivity(), AddObjectView {

    private lateinit var binding: FormBinding
    override fun getBinding() = binding
    override fun getNavigator(): AddObjectModel = viewModel

    private lateinit var viewModel: AddObjectModel

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.ADD_OBJECT_SPECIFICATIONS)
        val componentFactory = viewModelComponentFactory
        val route = extraRoute()
        val activityLifecycle: Lifecycle? = lifecycle
        // Holders are stored under the model's canonical class name, so a recreated activity gets
        // back the holder already in its ViewModel store.
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(componentFactory, AddObjectModel::class.java, activityLifecycle, route)
        )
        // Lifecycle-aware holder when a lifecycle is available, plain holder otherwise
        viewModel = if (activityLifecycle == null) {
            val key = AddObjectModel::class.java.canonicalName ?: ""
            provider.get(key, ViewModelHolder::class.java).viewModel as AddObjectModel
        } else {
            val key = AddObjectModel::class.java.canonicalName ?: ""
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(activityLifecycle)
            holder.wrappedViewModel as AddObjectModel
        }
        viewModel.validate(this)
        binding.data = viewModel
    }

    /**
     * Passes the route back as this screen's result and finishes.
     */
    override fun onShow(route: Route) {
        setResultRoute(route)
        finish()
    }

    override fun onResumeSubscriptions(subscriptionManager: CancellableGroup) {
        super.onResumeSubscriptions(subscriptionManager)
        // The binding is added to the given group so it shares that group's lifetime. On each
        // emission the container is emptied first; otherwise views from earlier lists would pile
        // up.
        bindProperty(viewModel, ObjectSpecificationProperties.specificationItems, subscriptionManager) {
            binding.container.removeAllViews()

            it.forEachIndexed { index, model ->
                addItemView(index, it.size, model)
            }
        }
    }

    /**
     * Inflates one row for the item at index out of count. With three items, index 0 loses its
     * divider and index 2 has rootView shown, while a single item gets both changes.
     */
    private fun addItemView(index: Int, count: Int, model: ActionItemView) {
        val layoutInflater = LayoutInflater.from(this)
        // The row is not attached here so that the container's layout params are used; the
        // explicit addView below attaches it.
        val itemBinding = ListItemBinding.inflate(layoutInflater, binding.container, false)
        itemBinding.setModel(model)

        if (index == 0) {
            itemBinding.dividerView.visibility = View.GONE
        }
        if (index == count - 1) {
            itemBinding.rootView.visibility = View.VISIBLE
        }
        binding.container.addView(itemBinding.root)
    }
}
