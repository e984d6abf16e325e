/*
 * Hosts a FAQ list: onCreate injects members, inflates the layout through data binding, gets a
 * FaqPresenter from a ViewModelProvider keyed by that class, validates it against this activity
 * and hands it to the binding, then sets up a vertical RecyclerView. The presenter calls back
 * through the FaqScreen interface, whose showLink opens the given URL with openCustomTab. The
 * lateinit viewModel and binding are set only in onCreate, so calling getBinding or getNavigator
 * before it runs throws.
 */
package com.solvodex.app.product

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.LayoutAdapter
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.common.GridSpacingItemDecoration
import app.ui.binding.ListToolbarBaseBinding2
import app.ext.extraRoute
import app.norlario.FaqPresenter
import app.norlario.FaqScreen
import app.res.InjectionScope
import app.res.LayoutIds
import app.share2.openCustomTab
import app.ui.dpToPx
import app.ui.updateStatusBar
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelHolder
import viewmodel.ViewModelFactory

class NorlaRioActivity: BaseActivity(), FaqScreen {

    private lateinit var viewModel: FaqPresenter
    private lateinit var binding: ListToolbarBaseBinding2

    override fun getBinding() = binding

    override fun getNavigator(): FaqPresenter = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection is the first step, ahead of the base class's own onCreate and everything after
        // it.
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.PRODUCT_FAQ_LAYOUT)
        window.updateStatusBar(false)

        val modelFactory = viewModelComponentFactory
        val route = extraRoute()
        val viewLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(this, ViewModelFactory(modelFactory, FaqPresenter::class.java, viewLifecycle, route))
        // View models are kept under their class name; a lifecycle-aware holder is bound first
        val key = FaqPresenter::class.java.canonicalName ?: ""
        // A holder already stored under this key is returned instead of a new one, so the
        // presenter survives configuration changes; the cast throws ClassCastException if the
        // wrapped model is not a FaqPresenter.
        viewModel = if (viewLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as FaqPresenter
        } else {
            provider.get(key, LifecycleViewModel::class.java).run {
                setLifecycle(viewLifecycle)
                wrappedViewModel as FaqPresenter
            }
        }
        viewModel.validate(this)
        binding.viewModel = viewModel

        binding.recyclerView.apply {
            // Built with a single layout id, so unlike the search results list there is no
            // per-item layout choice here.
            adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.FAQ_ITEM_LAYOUT)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(GridSpacingItemDecoration(1, dpToPx(8), false))
        }
    }

    override fun showLink(url: String) {
        openCustomTab(this, url)
    }}
