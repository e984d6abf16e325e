/*
 * Builds a search screen backed by an AddProductScreen view model. onCreate injects members and
 * inflates the layout, then styles and focuses the search field. It obtains the view model from
 * the activity's ViewModelProvider through ViewModelFactory, using the route from extraRoute(),
 * validates it against this activity and hands it to the layout. The list gets a vertical layout
 * manager and an adapter that picks a layout per entry type.
 */
package com.solvodex.app.product

import adapter.LayoutAdapter
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.InjectionScope
import app.res.ColorRes
import app.res.LayoutIds
import app.ui.binding.SearchListBinding3
import com.solvodex.app.base.BaseActivity
import androidx.core.content.ContextCompat
import app.ext.extraRoute
import productsearch.AddProductScreen
import productsearch.AddProductView
import app.text2.TextItem
import viewmodel.ViewModelHolder
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory

class ProductSearchAddToProjectActivity : BaseActivity(), AddProductView {

    private lateinit var binding: SearchListBinding3


    /**
     * Returns the lateinit field, so calling it before onCreate assigns the binding throws
     * UninitializedPropertyAccessException; the same holds for getNavigator and the view model.
     */
    override fun getBinding() = binding

    private lateinit var viewModel: AddProductScreen

    override fun getNavigator() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection runs before super.onCreate, so injected members are already set when the base
        // class's onCreate runs.
        InjectionScope.get().injectMembers(this)

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this, LayoutIds.activity_product_search_add_to_project
        )

        binding.searchToolbar.searchField.setHintTextColor(ContextCompat.getColor(this, ColorRes.search_hint))
        binding.searchToolbar.searchField.isCursorVisible = true

        // Making the cursor visible and requesting focus makes the search field the active input
        // as soon as the screen opens.
        binding.searchToolbar.searchField.requestFocus()

        val dependencies = viewModelComponentFactory
        val route = extraRoute()
        val ownerLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(dependencies, AddProductScreen::class.java, ownerLifecycle, route)
        )
        // The canonical class name is the store key, so a re-created activity gets back the same
        // stored holder instead of a new one.
        val key = AddProductScreen::class.java.canonicalName ?: ""

        // Without a lifecycle the plain holder is used, otherwise the holder is bound to it first
        viewModel = if (ownerLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as AddProductScreen
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(ownerLifecycle)
            holder.wrappedViewModel as AddProductScreen
        }

        viewModel.validate(this)

        binding.viewModel = viewModel

        val listView = binding.listView

        listView.layoutManager = LinearLayoutManager(listView.context)

        // TextItem entries get the text item layout. Every other model gets the product item
        // layout.
        val adapter = LayoutAdapter<app.property.ViewModelHolder> { viewModel ->
            if (viewModel is TextItem) LayoutIds.layout_product_search_text_item else LayoutIds.layout_product_search_item
        }

        listView.adapter = adapter
    }
}
