/*
 * Standalone static helpers that each act only on the view passed in and keep no state. Each turns
 * one bound value, such as a color, list, style name, dp size or hidden flag, into calls on that
 * view.
 */
package app.binding2

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.dpIntToPx
import app.ui.setTextStyle
import app.view.setVisibilityAnimated
import app.view.setHidden
import app.property.ViewModelHolder
import app.graphics.DrawableTint
import app.ui.increaseTouchArea

object ViewBindingAdapters {

    @JvmStatic
    fun tintCompoundDrawables(textView: TextView, @ColorInt color: Int) {
        // compoundDrawables has four slots in left, top, right, bottom order. Empty slots are null
        // and are skipped.
        for (drawable in textView.compoundDrawables) {
            drawable?.let { DrawableTint.tint(it, color) }
        }
    }

    @JvmStatic
    fun submitRecyclerItems(view: RecyclerView, items: List<Any>?) {
        val adapter = view.adapter
        // With no adapter attached, the items are dropped and not kept for a later adapter. Null
        // items go to submitList as they are, which clears a ListAdapter's list.
        if (adapter != null) {
            // Only list adapters accept submitted items; others are left untouched.
            @Suppress("UNCHECKED_CAST")
            (adapter as? ListAdapter<Any, *>)?.submitList(items)
        }
    }

    // Looks the style up by name; unknown names are ignored.
    @JvmStatic
    fun applyTextStyle(view: TextView, styleName: String) {
        // The name is looked up on every call, as a style resource in the app's own package.
        // getIdentifier gives 0 when nothing matches.
        val resId = view.context.resources.getIdentifier(styleName, "style", view.context.packageName)
        if (resId != 0) {
            view.setTextStyle(resId)
        }
    }

    @JvmStatic
    fun bindColorResource(view: View, dp: Int) {
        // The dp value is converted to pixels first, and increaseTouchArea receives that pixel
        // amount.
        val px = dpIntToPx(dp)
        view.increaseTouchArea(px)
    }

    // Animates only once the view has been laid out.
    @JvmStatic
    fun bindHiddenAnimated(view: View, hidden: Boolean) {
        // setVisibilityAnimated takes a visible flag, hence !hidden. Before layout the flag is
        // applied directly through setHidden.
        if (view.isLaidOut) {
            view.setVisibilityAnimated(!hidden)
        } else {
            view.setHidden(hidden)
        }
    }
}
