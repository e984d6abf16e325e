/*
 * Sets up the dealer search screen: members are injected, the data-binding layout is inflated with
 * shared-element transitions, and a DealerLocatorSearchViewModel is fetched from a
 * ViewModelProvider through ViewModelFactory. The model is then bound to the layout, and the
 * result list gets a linear layout manager and a LayoutAdapter. Last, the activity registers
 * itself with the model as its search listener. getNavigator and getBinding read lateinit fields,
 * so they work only after onCreate has assigned them.
 */
package com.solvodex.app.dealer

import adapter.LayoutAdapter
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.InjectionScope
import app.res.ColorRes
import app.res.LayoutIds
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.common.SearchTransitionHelper
import app.ui.binding.SearchListBinding
import app.dealers.search.DealerLocatorSearchListener
import app.dealers.search.DealerLocatorSearchViewModel
import app.ext.extraRoute
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class DealerSearchActivity : BaseActivity(), DealerLocatorSearchListener {

    private lateinit var viewModel: DealerLocatorSearchViewModel
    override fun getNavigator(): DealerLocatorSearchViewModel = viewModel

    private lateinit var binding: SearchListBinding

    override fun getBinding(): SearchListBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the base onCreate and before viewModelComponentFactory is read
        // below.
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_dealer_search)
        SearchTransitionHelper.applySharedElementTransitions(window, binding.searchToolbar, binding.content, ColorRes.search_background)

        val componentFactory = viewModelComponentFactory
        val navigationData = extraRoute()
        val viewModelLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(componentFactory, DealerLocatorSearchViewModel::class.java, viewModelLifecycle, navigationData)
        )
        // The class name is the store key, so a recreated activity gets the same stored holder
        // back instead of a new one.
        val key = DealerLocatorSearchViewModel::class.java.canonicalName ?: ""
        // Without a lifecycle the plain holder is used, otherwise the holder gets bound to it
        viewModel = if (viewModelLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as DealerLocatorSearchViewModel
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(viewModelLifecycle)
            holder.wrappedViewModel as DealerLocatorSearchViewModel
        }

        binding.model = viewModel
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The item type is app.property.ViewModelHolder, not the imported
        // viewmodel.ViewModelHolder used for the store above.
        binding.recyclerView.adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.item_dealer_search_result)
        // Registering the view comes last, after the binding and the list are wired.
        viewModel.setView(this)
    }
}
