package com.solvodex.app.project

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.res.InjectionScope
import app.res.DimenRes
import app.res.LayoutIds
import app.ui.binding.ListBinding4
import app.events3.ValueConsumer
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.product.ProductDetailsActivity
import com.solvodex.app.product.ProductSearchAddToProjectActivity
import com.solvodex.app.product.TextContainerActivity
import app.operation.MainThreadQueue
import app.display.getStatusBarHeight
import app.content.EventSink
import app.ext.extraRoute
import javax.inject.Inject
import app.property.ViewModelHolder
import cyneno.ProductListContainer
import cyneno.ProductListView
import net.soltezo.Route
import app.product.detail.AddedProductListSectionProperties
import app.ui.resDimen
import app.ui.setPaddingTop
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelWrapper

/**
 * List of the products added to a room project, grouped in sections. The adapter is refilled
 * whenever the view model's sections change.
 */
class RoomProjectProductListActivity : BaseActivity(), ProductListView {
    @Inject lateinit var uiQueue: EventSink

    private lateinit var binding: ListBinding4
    private lateinit var viewModel: ProductListContainer

    private fun setupRecyclerView() {
        val recyclerView = binding.list

        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = AddedProductsAdapter(recyclerView, ProductIconResolver)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The top padding is the status bar height plus the header height, so the first row sits
        // below the header.
        val actionBarHeight = recyclerView.context.getStatusBarHeight()
        val contentPadding = recyclerView.resDimen(DimenRes.header_height)
        recyclerView.setPaddingTop(actionBarHeight + contentPadding)
    }

    /**
     * Flattens the sections into one row list: each header, then its items, then its disclaimers
     * only when they are not hidden. For example, sections with 3 and 0 items, where only the
     * first shows disclaimers, give H1, 3 items, D1, H2, which is 6 rows. An empty section still
     * adds its header.
     */
    private fun updateAdapterList() {
        (binding.list.adapter as AddedProductsAdapter).submitList(
            viewModel.addedProductListSection
                .sections
                .flatMap { section ->
                    ArrayList<ViewModelHolder>().apply {
                        add(section.header)
                        addAll(section.items)

                        if (!section.disclaimers.isHidden) {
                            add(section.disclaimers)
                        }
                    }
                }
        )
    }

    override fun getBinding(): ListBinding4 {
        return binding
    }

    override fun getNavigator(): ProductListContainer {
        return viewModel
    }

    override fun onShow(route: Route) {
        setResultRoute(route)
        finish()
    }

    override fun showProduct(route: Route) {
        startActivityWithRoute(ProductSearchAddToProjectActivity::class.java, route)
    }

    /**
     * The subscriptions are tied to subscriptionManager, so they stop with it. Updates are
     * delivered on the main thread because the adapter may only change there.
     */
    override fun onResumeSubscriptions(subscriptionManager: CancellableGroup) {
        super.onResumeSubscriptions(subscriptionManager)

        binding.toolbar.bindSubscriptions(subscriptionManager, uiQueue)
        viewModel.addedProductListSection.observeProperty(AddedProductListSectionProperties.sections)
            .observeOn(MainThreadQueue.create())
            .subscribeNext(subscriptionManager, object : ValueConsumer<Any?> {
                override fun accept(value: Any?) {
                    // A null value is ignored. Any other value must be a List or the cast throws.
                    // Its contents are not used, because the rows are rebuilt from the view model.
                    if (value != null) {
                        value as List<*>
                        updateAdapterList()
                    }
                }
            })
    }

    override fun showProductUpdate(route: Route) {
        startActivityWithRoute(ProductDetailsActivity::class.java, route)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so uiQueue is set before base-class setup.
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_room_project_product_list)
        val viewModelLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ViewModelFactory(viewModelComponentFactory, ProductListContainer::class.java, viewModelLifecycle, extraRoute())
        )
        val key = ProductListContainer::class.java.canonicalName.orEmpty()
        viewModel = if (viewModelLifecycle == null) {
            provider.get(key, ViewModelWrapper::class.java).wrappedViewModel as ProductListContainer
        } else {
            val wrapper = provider.get(key, LifecycleViewModel::class.java)
            wrapper.setLifecycle(viewModelLifecycle)
            wrapper.wrappedViewModel as ProductListContainer
        }

        viewModel.validate(this)
        binding.model = viewModel

        // The adapter is created here, before any resume subscription calls updateAdapterList,
        // which casts it.
        setupRecyclerView()
        binding.executePendingBindings()
    }

    override fun showProductSelected(route: Route) {
        startActivityWithRoute(TextContainerActivity::class.java, route)
    }
}
