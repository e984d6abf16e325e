/*
 * Shows a product's detail screen and answers the view model's navigation requests. onCreateView
 * injects members and inflates the binding, and onViewCreated then builds the view model from the
 * argument route and binds it to the layout. It also sets up four horizontal lists, one of which
 * pages item by item while a dot indicator follows it. The binding and viewModel fields are
 * lateinit, so getViewBinding and getPresenter only work once these two methods have run. The
 * ProductDetailsView callbacks start an activity for a route, hand the route to the host activity,
 * or open a URL.
 */
package app.product

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import adapter.LayoutAdapter
import app.base.BaseFragment
import app.ext.argumentRoute
import app.ext.startActivityForRoute
import app.productdetails3.ProductDetailsViewModel2
import app.productdetails3.ProductDetailsProperties
import app.productdetails3.ProductDetailsView
import app.res.InjectionScope
import app.res.LayoutIds
import app.ui.binding.PlanItemBinding
import app.ui2.ExternalIntents
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder
import com.solvodex.app.product.Product360ViewActivity
import com.solvodex.app.product.ProductDetailsActivity
import com.solvodex.app.product.ProductDownloadsActivity
import com.solvodex.app.product.NorlaRioActivity
import com.solvodex.app.product.ProductLearnMoreActivity
import net.soltezo.Route

class ProductDetailsFragment : BaseFragment(), ProductDetailsView {

    /**
     * Assigned in onViewCreated, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ProductDetailsViewModel2

    private lateinit var binding: PlanItemBinding

    override fun getViewBinding(): PlanItemBinding = binding

    override fun getPresenter(): ProductDetailsViewModel2 = viewModel

    /**
     * The same instance is attached to the action list and queried in its scroll listener, so the
     * page it reports is the page that list snapped to.
     */
    private val snapHelper: PagerSnapHelper = PagerSnapHelper()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection runs in onCreateView, so it is complete before onViewCreated builds the view
        // model factory.
        val appComponent: InjectionScope = InjectionScope.get()
        appComponent.injectMembers(this)

        // This uses the fragment's own layoutInflater, not the inflater argument, and inflates
        // without a parent; the fragment attaches the returned root.
        binding = PlanItemBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModelFactory =
            ViewModelFactory(viewModelComponentFactory, ProductDetailsViewModel2::class.java, null, argumentRoute())
        // The provider is keyed by the class's canonical name, so this fragment gets the same
        // ViewModelHolder back across configuration changes; the wrapped view model is unwrapped
        // and cast.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ProductDetailsViewModel2::class.java.canonicalName ?: "", ViewModelHolder::class.java).wrappedViewModel
                as ProductDetailsViewModel2

        viewModel.validate(this)

        binding.setItem(viewModel)

        // CHANGING animates size changes of the container's children; if the layout defines no
        // transition this is null and nothing is enabled.
        val layoutTransition: LayoutTransition? = binding.content.containerLayout.layoutTransition
        layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)

        // All four lists scroll horizontally, and each differs only in the item layout its
        // LayoutAdapter inflates.
        with(binding.content.headerBinding.recyclerView) {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.accessoryItem)
        }

        with(binding.content.actionBinding.recyclerView) {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.productImageItem)
        }

        with(binding.content.footerBinding.mRecyclerView) {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.relatedProductItem)
        }

        with(binding.content.sideBinding.list) {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = LayoutAdapter<app.property.ViewModelHolder>(LayoutIds.productVideoItem)
        }

        // With the snap helper, the action list settles on one item at a time, like pages.
        snapHelper.attachToRecyclerView(binding.content.actionBinding.recyclerView)

        binding.content.actionBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // On each state change the indicator moves to the snapped item's position; when
                // findSnapView returns null, for example with no children, it stays where it was.
                recyclerView.layoutManager?.let { layoutManager ->
                    snapHelper.findSnapView(layoutManager)?.let { view ->
                        val position = layoutManager.getPosition(view)
                        binding.content.indicatorView.setSelection(position)
                    }
                }

                // The page-control action runs only once scrolling settles, not on the dragging or
                // settling changes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.containerViewModel.pageControl.action.perform()
                }
            }
        })

        // The dot count follows the size of the image list, so setSelection and setCount stay in
        // step; an empty list gives zero dots.
        bindViewModelProperty(viewModel.containerViewModel, ProductDetailsProperties.imageViewsProperty) { items ->
                binding.content.indicatorView.setCount(items.size)
        }
    }

    override fun showVideo(route: Route) = startActivityForRoute(NorlaRioActivity::class.java, route)

    override fun showDownloads(route: Route) = startActivityForRoute(ProductLearnMoreActivity::class.java, route)

    override fun showLearnMore(route: Route) = startActivityForRoute(ProductDownloadsActivity::class.java, route)

    override fun showRelatedProducts(route: Route) = startActivityForRoute(Product360ViewActivity::class.java, route)

    /**
     * Only a ProductDetailsActivity host receives the route; under any other host, or when
     * detached, the call does nothing.
     */
    override fun showAccessoriesSection(route: Route) {
        val activity = activity
        if (activity is ProductDetailsActivity) {
            activity.navigateTo(route)
        }
    }

    override fun showSection(route: Route) = startActivityForRoute(ProductDetailsActivity::class.java, route)

    /**
     * When the fragment has no context, no URL is opened.
     */
    override fun setTitle(url: String) {
        val context = context
        context?.let {
            ExternalIntents.openUrl(it, url)
        }
    }
}
