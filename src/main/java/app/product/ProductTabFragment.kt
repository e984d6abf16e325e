/*
 * Runs the product tab: a horizontal promotional carousel above a category grid, plus the category
 * screen's navigation callbacks. onCreateView injects and inflates, onViewCreated obtains the
 * ProductTabViewModel and wires both lists, and onStart/onStop schedule and cancel timed
 * auto-scroll on a main-thread Handler. The snap helper, handler and autoScrollActive flag are
 * shared by the scroll listener and the auto-scroll runnable: a drag cancels pending ticks, and
 * going idle after that drag reports the swipe and schedules the next tick.
 */
package app.product

import adapter.LayoutAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.base.TabFragment
import app.bridge.toCommon
import app.ext.argumentRoute
import app.ext.startActivityForRoute
import app.ext.startActivityWithTransitions
import app.floorplan5.EstimatorListNavigationDataSource
import app.navigation2.NavigationTab
import app.res.InjectionScope
import app.res.ColorRes
import app.res.DimenRes
import app.res.DimensionResources
import app.res.LayoutIds
import app.res.StringResources
import app.share2.openCustomTab
import app.ui.binding.HeaderPagerBinding
import app.ui.categories.CategoryScreenListener
import app.ui.categories.ProductTabViewModel
import app.ui.getColorRes
import app.ui.getDimenPixels
import app.ui.getIntRes
import app.ui.resString
import app.ui.setPaddingTop
import com.solvodex.app.base.MainActivity
import com.solvodex.app.common.GridSpacingItemDecoration
import com.solvodex.app.product.ProductDetailsActivity
import com.solvodex.app.product.ProductSearchActivity
import com.solvodex.app.project.estimators.EstimatorListActivity
import app.property.ViewModelHolder
import net.soltezo.Route
import promotion.PromotionalContentListMetadata
import scroll.ScrollFadeEffect
import androidx.core.util.Pair as SharedElementPair
import viewmodel.ViewModelHolder as ViewModelContainer
import viewmodel.ViewModelFactory

class ProductTabFragment : TabFragment(), CategoryScreenListener {

  /**
   * Assigned in onCreateView; every access, getViewBinding included, assumes that has run.
   */
  private lateinit var binding: HeaderPagerBinding
  /**
   * Assigned in onViewCreated, so onStart and the scroll callbacks rely on the view existing
   * first.
   */
  private lateinit var viewModel: ProductTabViewModel
  /**
   * Shared by the auto-scroll tick and handleScrollState to find the page currently centred.
   */
  private val snapHelper = PagerSnapHelper()
  private val handler = Handler(Looper.getMainLooper())

  // Set while the user drags the carousel; auto-scroll resumes once it settles.
  private var autoScrollActive = false
  override fun getViewBinding(): HeaderPagerBinding = binding
  override fun getPresenter(): ProductTabViewModel = viewModel

  /**
   * Called when scrolling goes idle and only acts after a drag paused auto-scroll: it reports the
   * swipe and schedules the next tick, e.g. a delay of 5 gives 5000 ms. Idle at the end of an
   * auto-scroll does nothing here, since the runnable already rescheduled itself.
   */
  private fun stopAutoScroll() {
    if (autoScrollActive) {
      viewModel.categoryScreenAction.onPromotionalContentSwiped()
      handler.postDelayed(autoScrollRunnable, viewModel.categoryScreenAction.autoScrollDelay() * 1000L)
    }
    autoScrollActive = false
  }

  /**
   * Cancels pending ticks so the carousel does not move under the user's finger; the flag tells
   * stopAutoScroll to restart it.
   */
  private fun pauseAutoScroll() {
    handler.removeCallbacks(autoScrollRunnable)
    autoScrollActive = true
  }

  // Advances the promotional carousel by one page, wrapping to the first, and reschedules itself.
  private val autoScrollRunnable: Runnable = Runnable {
    val layoutManager = binding.recyclerView.layoutManager
    // When snapHelper.findSnapView gives null, nothing scrolls on this tick, but the reschedule below still
    // runs.
    snapHelper.findSnapView(layoutManager)?.let { view ->
      val position = layoutManager?.getPosition(view) ?: RecyclerView.NO_POSITION
      binding.recyclerView.adapter
        ?.let { adapter ->
          binding.recyclerView.smoothScrollToPosition(
            if (position == adapter.itemCount - 1) {
              0
            } else {
              position + 1
            }
          )
        }
    }
    // Reschedules on every tick, so the loop continues until onStop or a drag removes the
    // callback.
    handler.postDelayed(autoScrollRunnable, viewModel.categoryScreenAction.autoScrollDelay() * 1000L)
  }

  private fun setupPromotionalList() {
    binding.recyclerView.apply {
      layoutManager = LinearLayoutManager(
        context,
        RecyclerView.HORIZONTAL,
        false
      )
      adapter = PromotionalContentAdapter()
      // Pads the header scroll view by the carousel's measured height, so it needs a final
      // measurement.
      fun setupHeaderHeight() {
        (binding.header.scrollView)
          .setPaddingTop(measuredHeight)
        ScrollFadeEffect(binding.searchButton, binding.header.scrollView, 0.5f)
      }
      // Before the first layout, or with one pending, measuredHeight may be stale, so the padding
      // waits for the next layout change.
      if (isLaidOut.not().or(isLayoutRequested)) {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
          ) {
            // Removed right away so the padding is applied once, not on every relayout.
            view.removeOnLayoutChangeListener(this)
            setupHeaderHeight()
          }
        })
      } else {
        setupHeaderHeight()
      }
      // Makes flings stop on a single page, which both the auto-scroll tick and the page indicator
      // depend on.
      snapHelper.attachToRecyclerView(this)
      addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          super.onScrollStateChanged(recyclerView, newState)
          handleScrollState(newState)
        }
      })
      bindViewModelProperty(viewModel.categoryScreenAction.promotionalContentListViewModel,
        PromotionalContentListMetadata.PROMOTIONAL_CONTENT_ITEM_LIST_PROPERTY) {
          // Keeps the indicator's page count equal to the promotional list size each time the list
          // property changes.
          binding.pageIndicator.setCount(it.size)
        }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    InjectionScope.get().injectMembers(this)
    binding = HeaderPagerBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    // Schedules the first tick after the view model's delay in seconds; onStop removes it.
    handler.postDelayed(autoScrollRunnable, viewModel.categoryScreenAction.autoScrollDelay() * 1000L)
  }

  override fun onStop() {
    super.onStop()
    handler.removeCallbacks(autoScrollRunnable)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val provider = ViewModelProviders.of(
      this,
      ViewModelFactory(
        viewModelComponentFactory,
        ProductTabViewModel::class.java,
        null,
        argumentRoute(),
      ),
    )
    viewModel = provider.get(
      ProductTabViewModel::class.java.canonicalName ?: "",
      ViewModelContainer::class.java,
    ).viewModel as ProductTabViewModel
    viewModel.validate(this)
    binding.setPagerData(viewModel)
    binding.header.recyclerView.apply {
      // One resource value feeds both the grid and the spacing decoration so their column counts
      // agree.
      val col = context.getIntRes(DimensionResources.categoryColumnCount)
      layoutManager = GridLayoutManager(activity, col)
      adapter = LayoutAdapter<ViewModelHolder>(LayoutIds.categoryItem)
      addItemDecoration(
        GridSpacingItemDecoration(
          col,
          context.getDimenPixels(DimenRes.categorySpacing),
          false,
        )
      )
    }
    binding.header.root.setBackgroundColor(requireContext().getColorRes(ColorRes.categoryBackground))
    // Runs after the view model is assigned, because the carousel binds to its properties.
    setupPromotionalList()
  }

  private fun handleScrollState(newState: Int) {
    val layoutManager = binding.recyclerView.layoutManager
    layoutManager?.let {
      // Syncs the indicator to the snapped page on every state change; with no snap view the
      // selection is left unchanged.
      val centerView = snapHelper.findSnapView(it)
      if (centerView != null) {
        binding.pageIndicator.setSelection(it.getPosition(centerView))
      }
    }
    // Only idle and dragging matter; settling is ignored, so a fling neither pauses nor resumes
    // auto-scroll.
    when (newState) {
      RecyclerView.SCROLL_STATE_IDLE -> {
        stopAutoScroll()
      }
      RecyclerView.SCROLL_STATE_DRAGGING -> {
        pauseAutoScroll()
      }
    }
  }

  override fun showProductCategory(route: Route) {
    startActivityForRoute(ProductDetailsActivity::class.java, route)
  }

  override fun showProductListing(route: Route) {
    // Replaces the current route, whereas showFilteredProducts pushes a new one.
    presentReplacingRoute(route)
  }

  override fun showFilteredProducts(route: Route) {
    pushRoute(route)
  }

  /**
   * The search button is the shared element, paired by transition name, so the search screen
   * animates from it.
   */
  override fun onEvent(route: Route) {
    startActivityWithTransitions(
      ProductSearchActivity::class.java,
      route,
      arrayOf(SharedElementPair(binding.searchButton, resString(StringResources.searchTransitionName))),
    )
  }

  override fun showEstimatorList(navigationData: EstimatorListNavigationDataSource) {
    // Skipped when the fragment has no activity.
    activity?.let {
      startActivity(
        EstimatorListActivity.createIntent(it, navigationData.toCommon())
      )
    }
  }
  /**
   * Switches sections only when hosted by MainActivity; otherwise does nothing.
   */
  override fun showSection(mainScreenSection: NavigationTab) {
    (activity as? MainActivity)?.selectSection(mainScreenSection)
  }
  override fun openUrl(url: String) {
    activity?.let { openCustomTab(it, url) }
  }
}
