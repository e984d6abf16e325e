/*
 * Runs product search. onCreate binds the layout, applies shared-element transitions to the search
 * toolbar and content, gets the SearchScreen view model, then gives the result list an adapter
 * that picks a row layout per item. buildItemList flattens a SearchResultsState into its header
 * followed by its items. navigateTo is called back through SearchResultsView; it hides the
 * keyboard and opens product details for the chosen route.
 */
package com.solvodex.app.product

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.LayoutAdapter
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.common.SearchTransitionHelper
import app.ui.binding.SearchListBinding2
import app.ext.extraRoute
import app.property.ViewModelHolder
import productsearch.SearchResultsState
import productsearch.SearchResultsView
import productsearch.SearchScreen
import app.res.InjectionScope
import app.res.ColorRes
import app.res.LayoutIds
import net.soltezo.Route
import app.text2.TextItem
import app.ui.hideKeyboard
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelHolder as ViewModelContainer
import viewmodel.ViewModelFactory

class ProductSearchActivity: BaseActivity(), SearchResultsView {
    private lateinit var viewModel: SearchScreen
    override fun getNavigator(): SearchScreen = viewModel

    private lateinit var binding: SearchListBinding2


    override fun getBinding() = binding

    companion object {
        @JvmStatic
        fun buildItemList(viewModel: SearchResultsState): List<ViewModelHolder> {
            return arrayListOf<ViewModelHolder>().apply {
                add(viewModel.headerLabel)
                addAll(viewModel.itemList)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.PRODUCT_SEARCH_LAYOUT)

        // The colour falls back to ColorRes.TRANSITION_BACKGROUND in two cases: when the intent
        // has no extras, through the elvis, and when the extras lack the key, through getInt's
        // default.
        val transitionBackgroundColor = intent.extras?.getInt("EXTRA_TRANSITION_BACKGROUND_COLOR_RES", ColorRes.TRANSITION_BACKGROUND)
            ?: ColorRes.TRANSITION_BACKGROUND

        SearchTransitionHelper.applySharedElementTransitions(
            window = window,
            searchBox = binding.searchToolbar,
            searchContainer = binding.content,
            transitionBackgroundColor = transitionBackgroundColor
        )

        val modelFactory = viewModelComponentFactory
        val route = extraRoute()
        val viewLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(this, ViewModelFactory(modelFactory, SearchScreen::class.java, viewLifecycle, route))
        // View models are kept under their class name; a lifecycle-aware holder is bound first
        val key = SearchScreen::class.java.canonicalName ?: ""
        // An existing holder under the key is reused across recreation; the cast throws
        // ClassCastException if the wrapped model is not a SearchScreen.
        viewModel = if (viewLifecycle == null) {
            provider.get(key, ViewModelContainer::class.java).viewModel as SearchScreen
        } else {
            provider.get(key, LifecycleViewModel::class.java).run {
                setLifecycle(viewLifecycle)
                wrappedViewModel as SearchScreen
            }
        }
        viewModel.validate(this)
        binding.viewModel = viewModel

        with(binding.resultList) {
            layoutManager = LinearLayoutManager(context)
            // The lambda's viewModel parameter is the row item and shadows the activity's field.
            // TextItem rows use the text layout and every other item uses the product layout.
            adapter = LayoutAdapter { viewModel: ViewModelHolder ->
                when (viewModel) {
                    is TextItem -> LayoutIds.TEXT_ITEM_LAYOUT
                    else -> LayoutIds.PRODUCT_ITEM_LAYOUT
                }
            }
        }
    }

    override fun navigateTo(route: Route) {
        // The keyboard is hidden from the root view before the details activity is started with
        // the unchanged route.
        binding.root.hideKeyboard()
        startActivityWithRoute(ProductDetailsActivity::class.java, route)
    }
}
