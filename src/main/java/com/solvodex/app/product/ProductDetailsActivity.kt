/*
 * Hosts two fragments, an information page and a configuration page, under a tab bar, and lets a
 * ProductDetailsPresenter choose which tab is shown. onCreate injects members, inflates the
 * layout, hands the tab bar to the base class, then obtains the presenter keyed by class name and
 * binds it. It adds both fragments only on a fresh start and validates last. Section callbacks
 * select the tab by the section's name, and for a request they also pass the route to the active
 * navigator.
 */
package com.solvodex.app.product

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.res.InjectionScope
import app.R
import com.solvodex.app.base.BaseTabActivity
import app.ui.binding.ToolbarTabsBinding
import app.ext.extraRoute
import app.ext.toBundle
import app.product.ProductConfiguratorFragment
import app.product.ProductDetailsFragment
import app.productdetails.ProductDetailsPresenter
import app.productdetails.ProductDetailsView
import app.productdetails.Section
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelHolder
import viewmodel.ViewModelFactory

class ProductDetailsActivity : BaseTabActivity(), ProductDetailsView {
    private lateinit var binding: ToolbarTabsBinding
    private lateinit var viewModel: ProductDetailsPresenter

    /**
     * Both fragments go into the same container in one transaction, tagged so the getters can find
     * them later. Executing pending transactions at once means both exist as soon as this returns,
     * before validate is called.
     */
    private fun addInitialFragments() {
        val parent = getInformationFragment()
        val child = getConfigurationFragment()

        supportFragmentManager.beginTransaction()
                .add(R.id.app_canvas, parent, "INFORMATION")
                .add(R.id.app_canvas, child, "CONFIGURATION")
                .commit()

        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Reuses the fragment under this tag if the manager already holds it. Otherwise it makes a new
     * one whose arguments are the route as a bundle.
     */
    private fun getConfigurationFragment(): Fragment = supportFragmentManager.findFragmentByTag("CONFIGURATION") ?: ProductConfiguratorFragment().apply {
        arguments = this@ProductDetailsActivity.extraRoute().toBundle()
    }

    private fun getInformationFragment(): Fragment = supportFragmentManager.findFragmentByTag("INFORMATION") ?: ProductDetailsFragment().apply {
        arguments = this@ProductDetailsActivity.extraRoute().toBundle()
    }

    override fun getBinding() = binding

    override fun getNavigator() = viewModel

    override fun showSection(tab: Section) {
        selectTab(tab.name)
    }

    /**
     * Hands the route to the presenter itself rather than to a tab's navigator.
     */
    fun navigateTo(route: Route) {
        viewModel.setNavigator(route)
    }

    /**
     * The tab is selected before getActiveNavigator is asked. If that returns null, the route is
     * dropped without notice.
     */
    override fun showSectionForRequest(tab: Section, route: Route) {
        selectTab(tab.name)
        getActiveNavigator()?.setNavigator(route)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionScope.get().injectMembers(this)

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_details) as ToolbarTabsBinding
        setTabContainer(binding.topTabBar)

        val lifecycle: Lifecycle? = this.lifecycle
        val provider = ViewModelProviders.of(this, ViewModelFactory(viewModelComponentFactory, ProductDetailsPresenter::class.java, lifecycle, extraRoute()))
        val key = ProductDetailsPresenter::class.java.canonicalName ?: ""
        // Without a lifecycle the view model is kept in a plain container
        viewModel = if (lifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as ProductDetailsPresenter
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(lifecycle)
            holder.wrappedViewModel as ProductDetailsPresenter
        }
        binding.viewModel = viewModel

        // On re-creation the fragment manager brings the fragments back itself
        if (savedInstanceState == null) {
            addInitialFragments()
        }

        // Validation comes after the fragments are in place, or after the fragment manager has
        // restored them.
        viewModel.validate(this)
    }
}
