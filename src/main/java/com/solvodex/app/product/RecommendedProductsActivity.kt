/*
 * Shows a list made of a header, cart items and two button entries, backed by a
 * RecommendedProductsView. onCreate injects members and inflates the layout. It then obtains the
 * view model from the ViewModelProvider through ViewModelFactory with the route from extraRoute(),
 * binds it to the layout, validates it against this activity and attaches a LoadingFooterAdapter.
 * createItems assembles the entry list whose types drive the adapter's layout choice, and bindItem
 * opens TextContainerActivity for a route.
 */
package com.solvodex.app.product

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.InjectionScope
import app.res.LayoutIds
import app.ui.binding.ToolbarListBinding
import app.button.ButtonModel
import cart.CartItem
import cart.CartItemBinder
import cart.RecommendedProductsView
import com.solvodex.app.base.BaseActivity
import app.ext.extraRoute
import app.property.ViewModelHolder
import app.product.LoadingFooterAdapter
import net.soltezo.Route
import app.text2.TextItem
import viewmodel.ViewModelHolder as HolderViewModel
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory

/**
 * Activity that lists the recommended products.
 */
class RecommendedProductsActivity : BaseActivity(), CartItemBinder {

    private lateinit var viewModel: RecommendedProductsView

    private lateinit var binding: ToolbarListBinding


    override fun getBinding() = binding

    override fun getNavigator() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        InjectionScope.get().injectMembers(this)

        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView(this, LayoutIds.activity_recommended_products)

        val dependencies = viewModelComponentFactory
        val route = extraRoute()
        val ownerLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(dependencies, RecommendedProductsView::class.java, ownerLifecycle, route)
        )
        val key = RecommendedProductsView::class.java.canonicalName ?: ""

        // Without a lifecycle the plain holder is used, otherwise the holder is bound to it first
        viewModel = if (ownerLifecycle == null) {
            // The alias HolderViewModel avoids a clash with app.property.ViewModelHolder, which is
            // imported for the list entries.
            provider.get(key, HolderViewModel::class.java).viewModel as RecommendedProductsView
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(ownerLifecycle)
            holder.wrappedViewModel as RecommendedProductsView
        }

        binding.viewModel = viewModel

        viewModel.validate(this)

        val listView = binding.listView

        listView.layoutManager = LinearLayoutManager(listView.context)

        // Layout choice follows entry type in this order: TextItem, then ButtonModel, then
        // everything else. For a list from createItems, the header, a TextItem, gets the
        // disclaimer item layout, and the disclaimer and installation guidelines buttons get the
        // button layout. Cart items get the list item layout unless they are also a TextItem or
        // ButtonModel.
        val adapter = LoadingFooterAdapter { viewModel ->

            when (viewModel) {
                is TextItem -> {
                    LayoutIds.layout_recommended_products_disclaimer_item
                }
                is ButtonModel -> {
                    LayoutIds.layout_recommended_products_button_item
                }
                else -> {
                    LayoutIds.layout_recommended_products_list_item
                }
            }
        }

        listView.adapter = adapter
    }

    /**
     * Opens TextContainerActivity for the given route; that activity then builds its own view
     * model from the route it reads with extraRoute().
     */
    override fun bindItem(route: Route) {

        startActivityWithRoute(TextContainerActivity::class.java, route)
    }

    companion object {

        @JvmStatic
        fun createItems(
            headerLabel: TextItem,
            items: List<CartItem>,
            disclaimer: ButtonModel,
            installationGuidelines: ButtonModel
        ): List<ViewModelHolder> {

            val buffer = ArrayList<ViewModelHolder>()

            buffer.add(headerLabel)

            buffer.addAll(items)

            // Example: a header and three items give six entries, in the order header, the three
            // items, disclaimer, installation guidelines. With no items, only the header is
            // returned and both buttons are left out.
            if (!items.isEmpty()) {
                buffer.add(disclaimer)
                buffer.add(installationGuidelines)
            }

            return buffer
        }
    }
}
