/*
 * A toolbar in one of two styles chosen by a layout attribute. The expanded style shows a bottom
 * container and keeps the content's bottom margin in step with that container's measured height.
 * The compact style hides the container and uses the view's bounds as its outline. setViewModel
 * binds the model and, when expanded, moves extra child views into the bottom container.
 * bindSubscriptions needs setViewModel to have run first, because it reads the lateinit model.
 */
package com.solvodex.app.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.cell.ButtonItemDescriptors
import app.content.EventSink
import app.content.ToolbarModel
import app.display.getStatusBarHeight
import app.events3.PairObservable
import app.ext.loadRemoteImage
import app.res.DimenRes
import app.res.Styleables
import app.res.ViewIds
import app.ui.binding.CardBinding6
import app.ui.dpToPx
import app.ui.resDimen
import app.ui.setMarginBottom
import app.ui.setMarginsHorizontal
import app.ui3.IconItem
import com.dralanor.scratch.core.event.CancellableGroup

class ToolbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: CardBinding6 =
        CardBinding6.inflate(LayoutInflater.from(context), this, true)
    private lateinit var viewModel: ToolbarModel
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Defaults to 0, the expanded style, when no attribute is given.
     */
    private var style = 0

    init {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, Styleables.ToolbarView, defStyleAttr, 0)
            style = attributes.getInt(Styleables.style, style)
            attributes.recycle()
        }

        // The height must be computed after the style is read, because computeHeight branches on
        // it.
        val toolbarHeight = computeHeight()
        binding.toolbarContent.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, toolbarHeight
        )
        transitionName = "toolbar"
        if (style == STYLE_EXPANDED) {
            applyExpandedLayout()
        } else {
            applyCompactLayout()
        }
    }

    private fun computeHeight(): Int {
        val statusBarHeight = context.getStatusBarHeight()
        // Any style value other than 0 or 1 gives a height of 0 and, in init, the compact layout.
        return when (style) {
            STYLE_EXPANDED -> statusBarHeight + resDimen(DimenRes.toolbar_expanded_height)
            STYLE_COMPACT -> statusBarHeight + resDimen(DimenRes.toolbar_compact_height)
            else -> 0
        }
    }

    private fun applyCompactLayout() {
        binding.bottomViewContainer.visibility = View.GONE
        binding.toolbarTitle.setMarginBottom(resDimen(DimenRes.toolbar_compact_title_margin_bottom))
        outlineProvider = ViewOutlineProvider.BOUNDS
    }

    private fun applyExpandedLayout() {
        binding.bottomViewContainer.visibility = View.VISIBLE
        // Keeps the toolbar content's bottom margin in step with the measured height of the bottom view container.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Example: a container measuring 120 px with a 56 px collapsed height gives a 64 px
            // margin. A container no taller than the collapsed height leaves the margin as it is,
            // and a margin that already matches is not set again.
            val finalMargin = binding.bottomViewContainer.measuredHeight -
                resDimen(DimenRes.toolbar_collapsed_height)
            val currentMargin =
                (binding.toolbarContent.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                    ?: 0
            if (finalMargin != currentMargin && finalMargin > 0) {
                binding.toolbarContent.setMarginBottom(finalMargin)
            }
        }

        // The 30 dp margin holds only until the first global layout pass replaces it.
        binding.toolbarContent.setMarginBottom(TOOLBAR_HEIGHT.dpToPx())
        // The listener is kept in a field because onDetachedFromWindow must remove it from this
        // same root tree observer.
        binding.bottomViewContainer.rootView.viewTreeObserver.addOnGlobalLayoutListener(
            layoutListener
        )
        binding.toolbarTitle.setMarginBottom(resDimen(DimenRes.toolbar_expanded_title_margin_bottom))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // In the compact style no listener was registered, so there is nothing to remove.
        this.layoutListener?.let {
            binding.bottomViewContainer.rootView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
    }

    /**
     * Adds its subscription to subscriptionManager, so cancelling that group stops the margin
     * updates. Calling this before setViewModel throws, because viewModel is lateinit.
     */
    fun bindSubscriptions(
        subscriptionManager: CancellableGroup, uiQueue: EventSink
    ) {
        // Adjusts the title's horizontal margins to the visibility of the two right buttons.
        val rightButtonVisibility =
            viewModel.rightButton.observeProperty(ButtonItemDescriptors.isHiddenProperty)
        val secondRightButtonVisibility =
            viewModel.secondRightButton.observeProperty(ButtonItemDescriptors.isHiddenProperty)

        val visibilityUpdates = PairObservable(rightButtonVisibility, secondRightButtonVisibility)
            .observeOn(uiQueue)

        subscriptionManager.add(visibilityUpdates.subscribe { _, value ->
            val rightButtonVisible = !(value.first as Boolean)
            val secondRightButtonVisible = !(value.second as Boolean)
            val titleMargin = resDimen(
                if (!rightButtonVisible && !secondRightButtonVisible) DimenRes.toolbar_title else DimenRes.toolbar_right_image
            )
            binding.toolbarTitle.setMarginsHorizontal(titleMargin)
        })
    }

    fun setImageBackground(remoteImageViewModel: IconItem) {
        with(binding.image) {
            loadRemoteImage(remoteImageViewModel)
            visibility = View.VISIBLE
        }
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        // Every style except compact gets a scroll tracker, which starts from the full toolbar
        // height.
        if (style == STYLE_COMPACT) return
        RecyclerScrollTracker(recyclerView, context, binding, computeHeight())
    }

    fun setViewModel(viewModel: ToolbarModel) {
        this.viewModel = viewModel
        binding.model = viewModel
        binding.executePendingBindings()

        // The children are copied to a list first, because removing views while walking the live
        // children would shift the ones not yet visited. Every child except toolbarContent is
        // moved into the bottom container.
        if (style == STYLE_EXPANDED && this.childCount > 1) {
            children.toList().forEach { view ->
                if (view.id != ViewIds.toolbarContent) {
                    removeView(view)
                    binding.bottomViewContainer.addView(view)
                }
            }
        }

    }

    companion object {
        private const val STYLE_EXPANDED = 0
        private const val STYLE_COMPACT = 1
        /**
         * Used only as the initial bottom margin in dp for the expanded style.
         */
        private const val TOOLBAR_HEIGHT = 30
    }

}
