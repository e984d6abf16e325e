/*
 * Shows a sub-category tab: a grid of entries drawn by a generic LayoutAdapter, backed by a
 * CategoryScreen view model. onCreateView injects members and inflates the binding. onViewCreated
 * obtains the view model from the provider, passes this fragment to validate as its CategoryView
 * and sets up the grid. The view model calls back through showCategories to push a new route, and
 * setupSubscriptions keeps the toolbar background in step with the category image property.
 */
package app.product

import adapter.LayoutAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.base.TabFragment
import app.res.InjectionScope
import app.res.DimenRes
import app.res.DimensionResources
import app.res.LayoutIds
import app.ext.argumentRoute
import app.ui.binding.CategoryBinding
import app.ui.getDimenPixels
import app.ui.getIntRes
import category.CategoryProperties
import category.CategoryScreen
import category.CategoryView
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.common.GridSpacingItemDecoration
import net.soltezo.Route
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class SubCategoryFragment : TabFragment(), CategoryView {

    private lateinit var binding: CategoryBinding
    override fun getViewBinding(): CategoryBinding = binding
    
    /**
     * Assigned only in onViewCreated; reading getPresenter() or viewModel before then throws for an
     * uninitialized lateinit.
     */
    private lateinit var viewModel: CategoryScreen
    override fun getPresenter(): CategoryScreen = viewModel

    /**
     * Forwards the route unchanged to pushRoute from TabFragment.
     */
    override fun showCategories(route: Route) = pushRoute(route)

    override fun setupSubscriptions(subscriptionManager: CancellableGroup) {
        super.setupSubscriptions(subscriptionManager)
        // Reads viewModel, so it must run after onViewCreated; each emitted image value is set as
        // the toolbar background.
        bindViewModelPropertyTo(viewModel, CategoryProperties.categoryImageProperty, subscriptionManager) {
            binding.toolbar.setImageBackground(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        InjectionScope.get().injectMembers(this)
        binding = CategoryBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProviders.of(
            this,
            ViewModelFactory(
                viewModelComponentFactory,
                CategoryScreen::class.java,
                null,
                argumentRoute()
            )
        ).get(CategoryScreen::class.java.canonicalName ?: "", ViewModelHolder::class.java).wrappedViewModel as CategoryScreen

        viewModel.validate(this)

        binding.setViewModel(viewModel)

        binding.drawer.recyclerView.apply {
            // The span count comes from resources and feeds both the grid layout manager and the
            // spacing decoration, so the two always use the same column count.
            val spanCount = context.getIntRes(DimensionResources.SpanCount)
            layoutManager = GridLayoutManager(context, spanCount)
            adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.SubCategory)
            addItemDecoration(GridSpacingItemDecoration(spanCount, context.getDimenPixels(DimenRes.GridMargin), true))
        }
    }
}
