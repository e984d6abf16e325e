/*
 * Renders a breadcrumb into child views rebuilt on every bind: a text view for the head, then a
 * delimiter image and a text view for each tail item, all in one horizontally centred row.
 */
package com.solvodex.app.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.ImageResolverHolder
import app.productlist.Breadcrumb
import app.text2.TextItem

/**
 * One row: the breadcrumb's head text, then each tail text after the delimiter image. Hidden while
 * the breadcrumb is hidden or absent.
 */
class BreadcrumbView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setViewModel(breadcrumb: Breadcrumb?) {
        // Clearing first stops a rebind from adding to the previous breadcrumb's views.
        removeAllViews()
        // isHidden() is compared with true, so a null answer counts as shown.
        visibility = if (breadcrumb == null || breadcrumb.isHidden() == true) GONE else VISIBLE
        if (breadcrumb == null) return
        breadcrumb.head?.let { addText(it) }
        breadcrumb.tailItems?.forEach { item ->
            addView(ImageView(context).apply {
                // With no resolver set, the image view is left without a drawable.
                setImageDrawable(ImageResolverHolder.resolver?.getDrawable(context, breadcrumb.delimiterImage))
            })
            addText(item)
        }
    }

    private fun addText(item: TextItem) {
        if (item.isHidden() == true) return
        addView(TextView(context).apply { text = item.text })
    }
}
