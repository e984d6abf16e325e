/*
 * Lets the user pick a region from a list built by hand. onCreate obtains a RegionPage through
 * ViewModelProviders, binds it as the page item, and inflates one ImageButtonsBinding row per
 * entry in its regions. Each row is appended to contentLayout. When the locale changes, the
 * activity starts MainActivity with an empty navigation link and turns off the transition
 * animation.
 */
package com.solvodex.app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.navigation.NavigationLinks
import app.region.RegionPage
import app.region.RegionScreen
import app.res.InjectionScope
import app.res.LayoutIds
import app.ui.binding.ImageButtonsBinding
import app.ui.binding.ToolbarListBinding3
import app.ext.extraRoute
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.base.MainActivity
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class RegionSelectionActivity : BaseActivity(), RegionScreen {

    private lateinit var binding: ToolbarListBinding3
    private lateinit var viewModel: RegionPage

    override fun getBinding() = binding
    override fun getNavigator() = viewModel

    override fun onLocaleChanged() {
        val route = NavigationLinks.emptyLink()
        startActivityWithRoute(MainActivity::class.java, route, true)
        // Passing 0 for both animations makes the switch to MainActivity happen without the usual
        // enter and exit animation.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.regionSelection)

        val viewModelInjector = viewModelComponentFactory
        val route = extraRoute()
        val activityLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
                this,
                ViewModelFactory(viewModelInjector, RegionPage::class.java, activityLifecycle, route)
        )
        val key = RegionPage::class.java.canonicalName ?: ""
        // Without a lifecycle the view model is kept by a plain holder, otherwise it is bound to the lifecycle
        viewModel = if (activityLifecycle == null) {
            // The cast throws ClassCastException if the stored instance is not a RegionPage.
            provider.get(key, ViewModelHolder::class.java).viewModel as RegionPage
        } else {
            val lifecycleViewModel = provider.get(key, LifecycleViewModel::class.java)
            lifecycleViewModel.setLifecycle(activityLifecycle)
            lifecycleViewModel.wrappedViewModel as RegionPage
        }

        viewModel.validate(this)
        binding.setItem(viewModel)
        // The pending bindings are applied at once, so the page's bound views are up to date
        // before rows are added to contentLayout by hand.
        binding.executePendingBindings()
        viewModel.regions.forEachIndexed { index, regionItem ->
            val layoutInflater = LayoutInflater.from(this)
            // The row is inflated with contentLayout as its parent so its root layout params
            // apply. attachToParent is false, so the row is added explicitly below.
            val regionItemBinding = ImageButtonsBinding.inflate(
                    layoutInflater,
                    binding.contentLayout,
                    false
            )
            regionItemBinding.setViewModel(regionItem)
            binding.contentLayout.addView(regionItemBinding.root)
            // Only the last row shows its divider; with 3 regions, only index 2 gets VISIBLE. An
            // empty regions list adds no rows.
            if (index == viewModel.regions.size - 1) {
                regionItemBinding.divider.visibility = View.VISIBLE
            }
        }
    }
}
