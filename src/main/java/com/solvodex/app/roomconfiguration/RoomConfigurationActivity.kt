/*
 * Shows the room configuration screen as a vertical list and reacts to the two ChoiceListView
 * callbacks. In onCreate, members are injected, the layout is inflated, and a
 * RoomConfiguratorViewModel is obtained through ViewModelProviders under a class-name key. The
 * view model is then validated, bound and given a list adapter. showSelectedChoice opens a floor
 * plan changes dialog for a route. showChoicesChanged starts the question details screen for a
 * route.
 */
package com.solvodex.app.roomconfiguration

import android.os.Bundle
import adapter.LayoutAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.FloorPlanChangesDialog
import app.ext.extraRoute
import app.ext.toBundle
import app.res.InjectionScope
import app.res.LayoutIds
import app.ui.binding.RecyclerToolbarBinding2
import com.solvodex.app.base.BaseActivity
import net.soltezo.Route
import brarorex.ChoiceListView
import brarorex.RoomConfiguratorViewModel
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class RoomConfigurationActivity : BaseActivity(), ChoiceListView {

    private lateinit var binding: RecyclerToolbarBinding2
    private lateinit var viewModel: RoomConfiguratorViewModel

    /**
     * Both getters return lateinit fields, so calling them before onCreate assigns those fields
     * throws UninitializedPropertyAccessException.
     */
    override fun getBinding() = binding
    override fun getNavigator() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs ahead of super.onCreate and of every read below, so injected members are
        // already set when the base class and the view model factory use them.
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.roomConfiguration)

        val viewModelInjector = viewModelComponentFactory
        val route = extraRoute()
        val activityLifecycle: Lifecycle? = lifecycle
        // The provider calls this factory only when no instance is stored under the key yet. The
        // factory receives the injector, the view model class, the lifecycle and the route from
        // extraRoute().
        val provider = ViewModelProviders.of(
                this,
                ViewModelFactory(viewModelInjector, RoomConfiguratorViewModel::class.java, activityLifecycle, route)
        )
        // The key stays the same when the activity is recreated, so the stored instance is
        // returned instead of a new one.
        val key = RoomConfiguratorViewModel::class.java.canonicalName ?: ""
        // Without a lifecycle the view model is kept by a plain holder, otherwise it is bound to the lifecycle
        viewModel = if (activityLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as RoomConfiguratorViewModel
        } else {
            val lifecycleViewModel = provider.get(key, LifecycleViewModel::class.java)
            lifecycleViewModel.setLifecycle(activityLifecycle)
            lifecycleViewModel.wrappedViewModel as RoomConfiguratorViewModel
        }

        // validate receives this activity, which implements ChoiceListView, and runs before the
        // binding gets the view model.
        viewModel.validate(this)
        binding.setViewModel(viewModel)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@RoomConfigurationActivity)
            val oneViewLayoutId = LayoutIds.roomConfigurationItem
            // The adapter gets only the item layout id; no items are passed to it here.
            adapter = LayoutAdapter<app.property.ViewModelHolder>(oneViewLayoutId)
        }
    }

    override fun showSelectedChoice(route: Route) {
        val dialog = FloorPlanChangesDialog()
        // The dialog reads the route from its arguments bundle, and the "floorPlanChanges" tag
        // identifies it in the fragment manager.
        dialog.arguments = route.toBundle()
        dialog.show(supportFragmentManager, "floorPlanChanges")
    }

    override fun showChoicesChanged(route: Route) {
        startActivityWithRoute(RoomConfigurationQuestionDetailsActivity::class.java, route)
    }
}
