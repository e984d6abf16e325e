/*
 * Shows a product list as a grid under a toolbar, with one category per section. onCreateView
 * injects members and inflates the layout. onViewCreated obtains the view model and sets up the
 * grid: the column count from resources, ProductListAdapter, a span lookup and spacing.
 * setupSubscriptions flattens each new section list into rows for the adapter and sends the
 * category image to the toolbar; it reads the lateinit viewModel and binding, so it must run after
 * onViewCreated. Every action route opens the product details activity.
 */
package app.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.TabFragment
import app.ext.argumentRoute
import app.ext.startActivityForRoute
import app.productlist.ActionHandler
import app.productlist.ItemType
import app.productlist.ProductContentDescriptor
import app.productlist.ProductListContent
import app.productlist.ProductListProperties
import app.productlist.ProductListViewModel
import app.productlist.SectionItem
import app.productlist.SectionItemModel
import app.res.InjectionScope
import app.res.DimensionResources
import app.ui.binding.ToolbarLayoutBinding2
import app.ui.resInt
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.product.ProductDetailsActivity
import net.soltezo.Route

class ProductListFragment : TabFragment(), ActionHandler {

    private lateinit var viewModel: ProductListViewModel

    private lateinit var binding: ToolbarLayoutBinding2

    override fun getViewBinding(): ToolbarLayoutBinding2 = binding

    override fun getPresenter(): ProductListViewModel = viewModel

    override fun setupSubscriptions(subscriptionManager: CancellableGroup) {
        super.setupSubscriptions(subscriptionManager)

        // Every change rebuilds all rows and submits them, and the adapter diffs them against the
        // previous list; when the adapter is missing or of another type the update is dropped.
        bindViewModelPropertyTo(viewModel.content, ProductContentDescriptor.productSections, subscriptionManager) {
            val adapter = binding.includedLayout.recyclerView.adapter
            if (adapter is ProductListAdapter)
                adapter.submitList(buildRows(it))
        }

        bindViewModelPropertyTo(viewModel, ProductListProperties.categoryImageViewProperty, subscriptionManager) {
            binding.toolbar.setImageBackground(it)
        }
    }

    /**
     * One breadcrumb row comes first, then each section's header followed by its products;
     * sections with 3 and 0 products give 1 + (1 + 3) + (1 + 0) = 6 rows, and an empty list gives
     * only the breadcrumb.
     */
    private fun buildRows(sections: List<ProductListContent>): List<SectionItem> {
        val rows = ArrayList<SectionItem>()
        // The breadcrumb is read from viewModel.content when the rows are built, not from the
        // sections argument.
        val breadcrumbRow = SectionItemModel.newBuilder()
            .withItemType(ItemType.BREADCRUMB)
            .withBreadcrumb(viewModel.content.breadcrumb)
            .build()
        rows.add(breadcrumbRow)
        sections.map { section ->
            val headerRow = SectionItemModel.newBuilder()
                .withItemType(ItemType.HEADER)
                .withHeader(section.title)
                .build()
            rows.add(headerRow)
            section.getProductItems().map { item ->
                val productRow = SectionItemModel.newBuilder()
                    .withItemType(ItemType.PRODUCT)
                    .withProduct(item)
                    .build()

                rows.add(productRow)
            }
        }
        return rows
    }

    override fun handleAction(route: Route) {
        startActivityForRoute(ProductDetailsActivity::class.java, route)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection comes before inflation and before onViewCreated builds the view model factory.
        val appComponent: InjectionScope = InjectionScope.get()
        appComponent.injectMembers(this)

        binding = ToolbarLayoutBinding2.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModelFactory =
            ViewModelFactory(viewModelComponentFactory, ProductListViewModel::class.java, null, argumentRoute())
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ProductListViewModel::class.java.canonicalName ?: "", ViewModelHolder::class.java).wrappedViewModel
                as ProductListViewModel

        viewModel.validate(this)

        binding.setViewModel(viewModel)

        // The same column count sets the grid's span count and the full-width span in the lookup,
        // so headers and breadcrumbs always fill a whole row.
        val columns = resInt(DimensionResources.productGridColumns)
        val recyclerView = binding.includedLayout.recyclerView
        recyclerView.adapter = ProductListAdapter()
        // With no item animator, submitted updates redraw rows in place without change animations.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, columns)
        (recyclerView.layoutManager as GridLayoutManager).setSpanSizeLookup(
            ProductSpanSizeLookup(recyclerView, columns)
        )
        recyclerView.addItemDecoration(SpacingDecoration())
    }

    /**
     * Sizes each grid cell from the adapter's view type at that position; with 3 columns, the
     * breadcrumb and each header take all 3 spans and products fill three per row.
     */
    class ProductSpanSizeLookup(
        private val recyclerView: RecyclerView,
        private val spanCountFirst: Int
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // With no adapter the view type is null, and the else branch gives full width.
            val viewType = recyclerView.adapter?.getItemViewType(position)
            // Product cells take one column; every other row spans the full width
            return when (viewType) {
                // 2 is the value ProductListAdapter returns for product rows.
                2 -> 1
                else -> spanCountFirst
            }
        }
    }
}
