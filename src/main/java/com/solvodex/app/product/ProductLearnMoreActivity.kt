/*
 * Shows a product's learn-more screen. onCreate binds the layout, gets a ProductDetailsViewModel
 * from a ViewModelProvider keyed by its class name, validates it against this activity and sets it
 * as the binding's data. The view model navigates through the ProductDetailsView callbacks, each
 * of which starts a different activity with the Route it is given; nothing here builds or changes
 * that route.
 */
package com.solvodex.app.product

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import com.solvodex.app.base.BaseActivity
import app.ui.binding.ToolbarLayoutBinding
import app.ext.extraRoute
import productdetails.ProductDetailsView
import productdetails.ProductDetailsViewModel
import app.res.InjectionScope
import app.res.LayoutIds
import net.soltezo.Route
import app.ui.updateStatusBar
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelHolder
import viewmodel.ViewModelFactory

class ProductLearnMoreActivity: BaseActivity(), ProductDetailsView {

    private lateinit var viewModel: ProductDetailsViewModel
    override fun getNavigator(): ProductDetailsViewModel = viewModel

    private lateinit var binding: ToolbarLayoutBinding


    override fun getBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.PRODUCT_LEARN_MORE_LAYOUT)
        window.updateStatusBar(false)

        val modelFactory = viewModelComponentFactory
        val route = extraRoute()
        val viewLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(this, ViewModelFactory(modelFactory, ProductDetailsViewModel::class.java, viewLifecycle, route))
        // View models are kept under their class name; a lifecycle-aware holder is bound first
        val key = ProductDetailsViewModel::class.java.canonicalName ?: ""
        // A holder already stored under the key is reused across recreation; the cast throws
        // ClassCastException if the wrapped model is not a ProductDetailsViewModel.
        viewModel = if (viewLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as ProductDetailsViewModel
        } else {
            provider.get(key, LifecycleViewModel::class.java).run {
                setLifecycle(viewLifecycle)
                wrappedViewModel as ProductDetailsViewModel
            }
        }
        viewModel.validate(this)
        binding.data = viewModel
    }

    /**
     * The description, certificates and document callbacks differ only in the target activity, and
     * each passes its route through unchanged to startActivityWithRoute.
     */
    override fun showProductDescription(route: Route) {
        startActivityWithRoute(ProductDescriptionActivity::class.java, route)
    }

    override fun showCertificates(route: Route) {
        startActivityWithRoute(ProductCertificationsActivity::class.java, route)
    }

    override fun showDocument(route: Route) {
        startActivityWithRoute(TextContainerActivity::class.java, route)
    }
}
