/*
 * Shows a grouped list, where each group is a header row followed by its item rows, and opens text
 * links in a custom tab. onCreate injects members, inflates the layout and obtains a PageViewModel
 * through ViewModelProviders with a factory that is given the route. It then validates the model
 * against this view and installs a CategoryListAdapter. Once subscriptions start, each new value
 * of the view model's groups property is flattened by buildItems and submitted to that adapter.
 */
package com.solvodex.app.product

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.InjectionScope
import app.R
import app.page.ContentGroupProperties
import app.page.ListItem
import app.page.ListItemImpl
import app.page.PageView
import app.page.PageViewModel
import app.page.Section
import app.page.SectionImpl
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.base.BaseActivity
import app.ui.binding.AbstractRecyclerBinding
import app.ext.extraRoute
import app.property.ViewModelHolder
import app.product.CategoryListAdapter
import app.ui.updateStatusBar
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelHolder as ViewModelContainer
import viewmodel.ViewModelFactory
import app.share2.openCustomTab

class ProductCertificationsActivity : BaseActivity(), PageView {
    private lateinit var binding: AbstractRecyclerBinding
    private lateinit var viewModel: PageViewModel

    /**
     * Flattens the sections into one row list and keeps their order. For example, groups with 2
     * and 0 items give 4 rows: header, item, item, header. An empty group still contributes its
     * header row, and an empty input gives no rows.
     */
    private fun buildItems(groups: List<Section>): List<ViewModelHolder> {
        val result = mutableListOf<ViewModelHolder>()

        groups.forEach { group: Section ->
            // Category
            result += SectionImpl.builder()
                    .withHeader(group.header)
                    .build()

            // Items
            group.items.forEach { item: ListItem ->
                result += ListItemImpl.builder()
                        .withTitle(item.title)
                        .withNext(item.next)
                        .withTapAction(item.tapAction)
                        .build()
            }
        }

        return result
    }

    override fun getBinding() = binding

    /**
     * Base subscriptions start first, and the groups binding is then registered on the same
     * subscriptionManager.
     */
    override fun onStartSubscriptions(subscriptionManager: CancellableGroup) {
        (ProductCertificationsActivity@ this).apply {
            super.onStartSubscriptions(subscriptionManager)
            bindProperty(viewModel.container, ContentGroupProperties.groupsProperty, subscriptionManager) {
                if (binding.recyclerView.adapter is CategoryListAdapter) {
                    val items = buildItems(it)
                    (binding.recyclerView.adapter as CategoryListAdapter).submitList(items)
                }
            }
        }
    }

    override fun getNavigator() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Members are injected before super.onCreate so that viewModelComponentFactory is already
        // set when the factory below reads it.
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_certifications) as AbstractRecyclerBinding
        window.updateStatusBar(false)

        val lifecycle: Lifecycle? = this.lifecycle
        val provider = ViewModelProviders.of(this, ViewModelFactory(viewModelComponentFactory, PageViewModel::class.java, lifecycle, extraRoute()))
        // The class's canonical name is the store key, so later onCreate calls on this activity
        // get the stored holder back instead of a new one.
        val key = PageViewModel::class.java.canonicalName ?: ""
        // Without a lifecycle the view model is kept in a plain container
        viewModel = if (lifecycle == null) {
            provider.get(key, ViewModelContainer::class.java).viewModel as PageViewModel
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(lifecycle)
            holder.wrappedViewModel as PageViewModel
        }
        // Validation runs once the view model is chosen and before it is bound to the layout.
        viewModel.validate(this)
        binding.viewModel = viewModel

        binding.recyclerView.apply {
            // The adapter must be a CategoryListAdapter, or the groups binding in onStartSubscriptions
            // ignores every update.
            adapter = CategoryListAdapter()
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * PageView callback: the url opens in a custom tab over this activity.
     */
    override fun showText(url: String) {
        openCustomTab(this, url)
    }
}
