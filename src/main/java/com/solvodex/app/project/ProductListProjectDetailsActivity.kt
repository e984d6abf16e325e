package com.solvodex.app.project

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.PaddingAnimator
import app.button.ButtonModel
import app.ext.extraRoute
import app.localization2.Localizer
import app.operation.MainThreadQueue
import app.platform.LocalizationKey
import app.projects.ui.ProjectItemSpacingDecoration
import app.product.detail.AddedProductListSectionProperties
import app.product.detail.Disclaimers
import app.product.detail.Header
import app.product.detail.ProductDialogModel
import app.product.detail.ProductDialogProperties
import app.product.detail.ProductScreen
import app.projectdetails.ProjectDetailsPresenterView
import app.res.InjectionScope
import app.res.LayoutIds
import app.share2.IntentHelper
import app.ui.binding.AbstractProjectBinding
import app.ui.setChangeAnimationsEnabled
import app.notes.NoteFieldModel
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.product.ProductDetailsActivity
import com.solvodex.app.product.ProductSearchAddToProjectActivity
import com.solvodex.app.product.TextContainerActivity
import javax.inject.Inject
import net.soltezo.Route
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelContainer
import viewmodel.ViewModelFactory
import app.property.ViewModelHolder
import app.content.OptionMode as UiQueueMode

/**
 * Shows the products added to a project as one list and opens other screens for the presenter's
 * navigation callbacks.
 */
class ProductListProjectDetailsActivity : BaseActivity(), ProjectDetailsPresenterView {
    private lateinit var binding: AbstractProjectBinding
    private lateinit var viewModel: ProductScreen
    @Inject lateinit var uiQueue: UiQueueMode
    @Inject lateinit var localizedStringSource: Localizer

    private fun setupRecyclerView() {
        binding.toolbar.apply {
            // Inside apply, this is the toolbar, so the listener tracks the toolbar's own size.
            viewTreeObserver.addOnGlobalLayoutListener(ToolbarLayoutListener(this, this@ProductListProjectDetailsActivity))
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ProductListProjectDetailsActivity, RecyclerView.VERTICAL, false)
            // The adapter must be set here because updateAddedProducts casts it to
            // AddedProductsAdapter, and a missing adapter makes that cast throw.
            adapter = AddedProductsAdapter(this, ViewTypeResolver)
            // Item change animations are off, and every update resubmits the whole list.
            setChangeAnimationsEnabled(false)
            addItemDecoration(ProjectItemSpacingDecoration())
        }
    }

    override fun getBinding(): AbstractProjectBinding = binding

    override fun getNavigator(): ProductScreen = viewModel

    /**
     * Each callback opens its target activity and passes the route on unchanged.
     */
    override fun z(route: Route) {
        navigateTo(TextContainerActivity::class.java, route)
    }

    override fun c1(route: Route) {
        navigateTo(ProductSearchAddToProjectActivity::class.java, route)
    }

    override fun j(route: Route) {
        navigateTo(ProductDetailsActivity::class.java, route)
    }

    override fun r2(route: Route) {
        navigateTo(EditClientInformationActivity::class.java, route)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so uiQueue and localizedStringSource are already
        // set for everything after it.
        InjectionScope.get().injectMembers(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.PRODUCT_LIST_PROJECT_DETAILS)
        val componentFactory = viewModelComponentFactory
        val route = extraRoute()
        val currentLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(this, ViewModelFactory(componentFactory, ProductScreen::class.java, currentLifecycle, route))
        // Without a lifecycle the plain container is used, otherwise the container is bound to it
        viewModel = if (currentLifecycle == null) {
            provider.get(ProductScreen::class.java.canonicalName ?: "", ViewModelContainer::class.java).viewModel as ProductScreen
        } else {
            val container = provider.get(ProductScreen::class.java.canonicalName ?: "", LifecycleViewModel::class.java)
            container.attach(currentLifecycle)
            container.viewModel as ProductScreen
        }
        // This runs before the binding receives the view model and before the list is set up.
        viewModel.validate(this)
        binding.viewModel = viewModel
        setupRecyclerView()
        // Applies the view model to the views now instead of on the next frame.
        binding.executePendingBindings()
    }

    override fun onResumeSubscriptions(subscriptionManager: CancellableGroup) {
        super.onResumeSubscriptions(subscriptionManager)
        binding.toolbar.attach(subscriptionManager, uiQueue)

        // Each of the three observers rebuilds the whole list on the main thread, as RecyclerView
        // updates require, and ignores null values.
        viewModel.dialog.observe(ProductDialogProperties.hidden).observeOn(MainThreadQueue.create()).subscribe(subscriptionManager) { isHidden ->
            if (isHidden != null) {
                updateAddedProducts()
            }
        }
        viewModel.summary.observe(AddedProductListSectionProperties.isHiddenProperty).observeOn(MainThreadQueue.create()).subscribe(subscriptionManager) { isHidden ->
            if (isHidden != null) {
                updateAddedProducts()
            }
        }
        viewModel.summary.observe(AddedProductListSectionProperties.sectionsProperty).observeOn(MainThreadQueue.create()).subscribe(subscriptionManager) { sections ->
            if (sections != null) {
                updateAddedProducts()
            }
        }
    }

    /**
     * The order is fixed: each visible section's header, its items and its disclaimers if shown,
     * then the dialog if shown, then the header and add button. The last two are always added, so
     * the list never has fewer than two entries. Example: one section with 2 items and visible
     * disclaimers, plus a hidden dialog, gives 6 entries.
     */
    private fun updateAddedProducts() {
        val adapter = binding.recyclerView.adapter as AddedProductsAdapter
        val models = mutableListOf<ViewModelHolder>()
        if (!viewModel.summary.isHidden) {
            with(viewModel.summary) {
                sections.forEach { section ->
                    models.add(section.header)
                    models.addAll(section.items)
                    if (!section.disclaimers.isHidden) {
                        models.add(section.disclaimers)
                    }
                }
            }
        }
        if (!viewModel.dialog.isHidden) {
            models.add(viewModel.dialog)
        }
        models.add(viewModel.header)
        models.add(viewModel.addButton)
        adapter.submitList(models)
    }

    override fun showProjectSaved(pdfFilePath: String) {
        IntentHelper.sharePdfFiles(this, applicationContext, listOf(pdfFilePath), localizedStringSource.translate(LocalizationKey.NO_EXTERNAL_APP))
    }

    override fun showShareOptions(destinationEmail: String, emailBody: String, toAttachedFilesPaths: List<String>) {
        IntentHelper.sendEmailWithAttachments(this, applicationContext, destinationEmail, emailBody, toAttachedFilesPaths, localizedStringSource.translate(LocalizationKey.NO_EXTERNAL_APP))
    }

    /**
     * The first matching type wins, and any other model falls through to a product row. The dialog
     * model uses the EMPTY layout.
     */
    private object ViewTypeResolver : (ViewModelHolder) -> Int {
        override fun invoke(model: ViewModelHolder): Int = when (model) {
            is Header -> LayoutIds.HEADER
            is NoteFieldModel -> LayoutIds.NOTE
            is ProductDialogModel -> LayoutIds.EMPTY
            is ButtonModel -> LayoutIds.BUTTON
            is Disclaimers -> LayoutIds.DISCLAIMERS
            else -> LayoutIds.PRODUCT_ROW
        }
    }

    /**
     * Runs on every global layout but acts only when the toolbar's measured size has changed.
     * Since both start at 0, a toolbar that stays 0x0 never triggers it.
     */
    private class ToolbarLayoutListener(private val view: View, private val activity: ProductListProjectDetailsActivity) : ViewTreeObserver.OnGlobalLayoutListener {
        private var toolbarWidth: Int = 0
        private var toolbarHeight: Int = 0

        override fun onGlobalLayout() {
            if (view.measuredWidth != toolbarWidth || view.measuredHeight != toolbarHeight) {
                toolbarWidth = view.measuredWidth
                toolbarHeight = view.measuredHeight

                val recyclerView = activity.binding.recyclerView
                val paddingEnd = activity.binding.toolbar.measuredHeight

                // The list's end padding follows the toolbar's measured height.
                PaddingAnimator(recyclerView, paddingEnd = paddingEnd).start()
            }
        }
    }
}
