/*
 * A horizontal bar of equal-width tabs, rebuilt from a ButtonListViewModel. setViewModel clears
 * the old children and sets the weight sum to the number of buttons. It then inflates one label or
 * icon tab per button, depending on a layout attribute. Each tab gets weight 1, so with n buttons
 * each takes 1/n of the width. The bar's height is forced to 54 dp whatever the parent offers.
 */
package com.solvodex.app.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.buttonlist.ButtonListViewModel
import app.buttonlist.ButtonViewModel
import app.res.Styleables
import app.ui.binding.ImageButtonItemBinding
import app.ui.binding.ButtonListItemBinding
import app.ui.dpToPx

class TopTabBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var layoutType: Int

    init {
        this.orientation = HORIZONTAL
        layoutType = LAYOUT_TYPE_LABEL_BUTTON

        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, Styleables.TopTabBarView, defStyleAttr, 0)
            layoutType = attributes.getInt(Styleables.layoutType, layoutType)
            attributes.recycle()
        }
    }

    private fun addLabelTab(buttonViewModel: ButtonViewModel) {
        val textButton =
            ButtonListItemBinding.inflate(LayoutInflater.from(context), this, false)
        textButton.setViewModel(buttonViewModel)
        addView(textButton.root)
        // Inflating with this as root but not attached yields LinearLayout params, which makes the
        // cast hold. The weight is set on the same params object that addView kept.
        val layoutParams = textButton.root.layoutParams as LayoutParams
        layoutParams.weight = 1f
    }

    private fun addIconTab(buttonViewModel: ButtonViewModel) {
        val iconButton =
            ImageButtonItemBinding.inflate(LayoutInflater.from(context), this, false)

        iconButton.setButton(buttonViewModel)
        addView(iconButton.root)
        val layoutParams = iconButton.root.layoutParams as LayoutParams
        layoutParams.weight = 1f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is replaced by exactly 54 dp, while the width spec passes
        // through unchanged.
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(54.dpToPx(), MeasureSpec.EXACTLY)
        )
    }

    fun setViewModel(topTabBarViewModel: ButtonListViewModel) {
        removeAllViews()
        // For example, three buttons give a weight sum of 3, so each tab gets a third of the
        // width. An empty list leaves the bar with no children.
        setWeightSum(topTabBarViewModel.buttonViewModels.size.toFloat())
        topTabBarViewModel.buttonViewModels.forEach {
            // A layout type other than 0 or 1 adds no tabs at all.
            when (layoutType) {
                LAYOUT_TYPE_LABEL_BUTTON -> addLabelTab(it)
                LAYOUT_TYPE_ICON_BUTTON -> addIconTab(it)
            }
        }
    }

    companion object {
        private const val LAYOUT_TYPE_LABEL_BUTTON = 0
        private const val LAYOUT_TYPE_ICON_BUTTON = 1
    }
}
