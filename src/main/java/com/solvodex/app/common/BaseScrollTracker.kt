/*
 * Ties a toolbar card's look to a scroll offset. Construction pushes the scrolling view's top
 * padding down by the content height, so the list starts below the toolbar. Subclasses then call
 * applyScrollProgress with each new offset. The start margin, collapsed toolbar height and card
 * corner radius are read once at construction, so later scaling works from the card's unscrolled
 * values.
 */
package com.solvodex.app.common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.display.getStatusBarHeight
import app.res.DimenRes
import app.ui.binding.CardBinding6
import app.ui.dpToPx
import app.ui.getDimenPixels
import app.ui.setHeight
import app.ui.setMarginsHorizontal
import app.ui.setPaddingTop

abstract class BaseScrollTracker(
    scrollingView: View,
    private val context: Context,
    private val binding: CardBinding6,
    originalContentHeight: Int
) {
    /**
     * Property initializers run in declaration order before the init block. This one falls back to
     * 0 when the container's layout params carry no margins.
     */
    val startMargin: Int = bottomMarginStart()
    /**
     * The collapsed height is the status bar height plus the collapsed toolbar dimension plus 4
     * dp, as a float.
     */
    val toolbarHeight: Float = computeToolbarHeight()
    private val cornerRadius = binding.bottomViewContainer.radius

    init {
        scrollingView.setPaddingTop(
            computeScrollTop(scrollingView, originalContentHeight)
        )
    }

    private fun bottomMarginStart(): Int {
        return (binding.bottomViewContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
    }

    private fun computeScrollTop(scrollingView: View, originalContentHeight: Int): Int {
        return scrollingView.paddingTop + originalContentHeight
    }

    private fun computeToolbarHeight(): Float {
        return (context.getStatusBarHeight() + context.getDimenPixels(DimenRes.toolbar_collapsed_height)).toFloat() + 4.dpToPx()
    }

    /** Shrinks the toolbar content with the scroll offset and fades and shifts the views above it. */
    protected fun applyScrollProgress(
        originalContentHeight: Int,
        scrollingOffset: Int,
        targetHeight: Float,
        originalHorizontalMargin: Int
    ) {
        // The clamp needs targetHeight.toInt() to be no larger than originalContentHeight.
        // Example: original 300, target 100, offset 50 gives height 250 and progress (250 - 100) /
        // 200 = 0.75. An offset of 200 or more pins the height at 100 with progress 0, and a
        // negative offset pins it at 300 with progress 1.
        val height =
            (originalContentHeight - scrollingOffset).coerceIn(targetHeight.toInt(), originalContentHeight)
        val progress = ((height - targetHeight) / (originalContentHeight - targetHeight))
            .coerceIn(0f, 1f)

        binding.toolbarContent.setHeight(height)
        binding.bottomViewContainer.setMarginsHorizontal((originalHorizontalMargin * progress).toInt())
        val corner = cornerRadius * progress
        // A radius under half a pixel is snapped to 0, so the fully collapsed card ends with
        // square corners.
        binding.bottomViewContainer.radius = if (corner < .5f) 0f else corner
        binding.toolbarTitle.alpha = progress
        binding.badge.alpha = progress
        binding.checkmark.alpha = progress
        // This shift is not clamped and keeps growing after the collapse. For example, an offset
        // of 100 moves the title, badge and checkmark by 20 px.
        val newTranslationY = scrollingOffset / 5f
        binding.toolbarTitle.translationY = newTranslationY
        binding.badge.translationY = newTranslationY
        binding.checkmark.translationY = newTranslationY
    }
}
