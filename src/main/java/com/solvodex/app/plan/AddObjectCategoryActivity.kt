/*
 * Shows object categories in a grid backed by a view model, which is built from the injected
 * factory and the intent's route, bound to the layout, and used as navigator. The activity is the
 * model's HeatOptionsListener. On onShow it returns a route to its caller. On onStateChanged it
 * opens the specifications screen with the route it receives.
 */
package com.solvodex.app.plan

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.editplan.HeatOptionsListener
import app.editplan.ObjectCategoriesView
import app.res.InjectionScope
import app.res.DimensionResources
import app.res.LayoutIds
import app.ui.binding.AbstractToolbarBinding
import app.ui.dpToPx
import app.ui.getIntRes
import adapter.LayoutAdapter
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.common.GridSpacingItemDecoration
import app.ext.extraRoute
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class AddObjectCategoryActivity : BaseActivity(),
    HeatOptionsListener {

    /**
     * Hands the route back as this screen's result and closes the screen.
     */
    override fun onShow(route: Route) {
        setResultRoute(route)
        finish()
    }

    /**
     * This screen stays open, and the specifications screen receives the route it is given.
     */
    override fun onStateChanged(route: Route) {
        startActivityWithRoute(AddObjectSpecificationsActivity::class.java, route)
    }

    /**
     * The block given to handleActivityResult runs the base handling and then closes this screen,
     * so a result from the screen opened here can close this one too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        handleActivityResult(data) {
            super.onActivityResult(requestCode, resultCode, data)
            finish()
        }
    }

    private lateinit var binding: AbstractToolbarBinding
    override fun getBinding() = binding
    override fun getNavigator(): ObjectCategoriesView = viewModel

    private lateinit var viewModel: ObjectCategoriesView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before viewModelComponentFactory is read
        // below.
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.ADD_OBJECT_CATEGORY)
        val componentFactory = viewModelComponentFactory
        val route = extraRoute()
        val activityLifecycle: Lifecycle? = lifecycle
        // The provider stores the holder under the model's canonical class name, so a recreated
        // activity using the same store gets back the same holder and model.
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(componentFactory, ObjectCategoriesView::class.java, activityLifecycle, route)
        )
        // Lifecycle-aware holder when a lifecycle is available, plain holder otherwise
        viewModel = if (activityLifecycle == null) {
            val key = ObjectCategoriesView::class.java.canonicalName ?: ""
            provider.get(key, ViewModelHolder::class.java).viewModel as ObjectCategoriesView
        } else {
            val key = ObjectCategoriesView::class.java.canonicalName ?: ""
            val holder = provider.get(key, LifecycleViewModel::class.java)
            // This is set on every onCreate because a holder kept from an earlier activity
            // instance may be returned.
            holder.setLifecycle(activityLifecycle)
            holder.wrappedViewModel as ObjectCategoriesView
        }
        viewModel.validate(this)
        binding.viewModel = viewModel

        // One span count feeds both the grid and the spacing decoration so the gaps line up with
        // the columns; the spacing is 10dp converted to pixels.
        val spanCount = getIntRes(DimensionResources.SPAN_COUNT)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = GridLayoutManager(this, spanCount)
        recyclerView.adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.OBJECT_CATEGORY_ITEM)
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                dpToPx(10),
                true
            )
        )
    }
}
