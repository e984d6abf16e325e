/*
 * Shows a product's downloadable documents as a list of section headers, each followed by its link
 * rows. onCreate builds the binding, gets the DownloadsScreen view model from a ViewModelProvider
 * and installs a ProductItemAdapter. Each time subscriptions resume, the view model's sections
 * property is bound, so every new value is flattened by buildListItems and submitted to that
 * adapter. Document links come back through DocumentNavigator and open in a custom tab.
 */
package com.solvodex.app.product

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.base.BaseActivity
import app.ui.binding.RecyclerToolbarBinding3
import app.productdetails2.DocumentNavigator
import app.productdetails2.DownloadsScreen
import app.productdetails2.LinkItemModelImpl
import app.productdetails2.SectionListModelProperties
import app.productdetails2.SectionModel
import app.productdetails2.SectionModelImpl
import app.ext.extraRoute
import app.property.ViewModelHolder
import app.product.ProductItemAdapter
import app.product.SpacingDecoration
import app.res.InjectionScope
import app.res.LayoutIds
import app.share2.openCustomTab
import app.ui.updateStatusBar
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelHolder as ViewModelContainer
import viewmodel.ViewModelFactory

class ProductDownloadsActivity: BaseActivity(), DocumentNavigator {

    private lateinit var viewModel: DownloadsScreen
    private lateinit var binding: RecyclerToolbarBinding3

    override fun getBinding() = binding

    override fun getNavigator(): DownloadsScreen = viewModel

    /**
     * Depends on onCreate having run, because the lateinit viewModel throws if it is read earlier.
     * Because of the safe cast, an update is dropped without error when the adapter is missing or
     * is not a ProductItemAdapter.
     */
    override fun onResumeSubscriptions(subscriptionManager: CancellableGroup) {
        super.onResumeSubscriptions(subscriptionManager)

        bindProperty(viewModel.sectionList, SectionListModelProperties.sectionsProperty, subscriptionManager) { list ->
            (binding.recyclerView.adapter as? ProductItemAdapter)?.submitList(buildListItems(list))
        }
    }

    override fun navigateToDocument(url: String) {
        openCustomTab(this, url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.PRODUCT_DOWNLOADS_LAYOUT)
        window.updateStatusBar(false)

        val modelFactory = viewModelComponentFactory
        val route = extraRoute()
        val viewLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(this, ViewModelFactory(modelFactory, DownloadsScreen::class.java, viewLifecycle, route))
        // View models are kept under their class name; a lifecycle-aware holder is bound first
        val key = DownloadsScreen::class.java.canonicalName ?: ""
        // An existing holder under the key is reused across recreation; the cast throws
        // ClassCastException if the wrapped model is not a DownloadsScreen.
        viewModel = if (viewLifecycle == null) {
            provider.get(key, ViewModelContainer::class.java).viewModel as DownloadsScreen
        } else {
            provider.get(key, LifecycleViewModel::class.java).run {
                setLifecycle(viewLifecycle)
                wrappedViewModel as DownloadsScreen
            }
        }
        viewModel.validate(this)
        binding.item = viewModel

        binding.recyclerView.apply {
            adapter = ProductItemAdapter()
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingDecoration())
        }
    }

    /**
     * Each section becomes one header holding its title, followed by one link row per item that
     * carries the item's title and tap action. For example, section A with two items and section B
     * with none give four holders: header A, two links, header B. An empty section list gives an
     * empty result.
     */
    private fun buildListItems(sections: List<SectionModel>): List<ViewModelHolder> {
        return sections.flatMap { section ->
            listOf(SectionModelImpl.builder().setTitle(section.title).build()) +
                    section.items.map { item ->
                        LinkItemModelImpl.builder().setTitle(item.title).setTapAction(item.tapAction).build()
                    }
        }
    }
}
