/*
 * Static forwarders, several under two names: list, tint, colour, animated-hidden and text-style
 * bindings go to ViewBindingAdapters; plain hidden and dp elevation go to ViewBindings.
 */
package app.binding2

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.property.ViewModelHolder

/**
 * The bindings' name for ViewBindingAdapters (and ViewBindings' hidden and elevation bindings).
 */
object VisibilityBindingAdapters {
    @JvmStatic
    fun submitRecyclerItems(view: RecyclerView, items: List<ViewModelHolder>?) = ViewBindingAdapters.submitRecyclerItems(view, items)

    /**
     * Another name for submitRecyclerItems above.
     */
    @JvmStatic
    fun bindItems(view: RecyclerView, items: List<ViewModelHolder>?) = ViewBindingAdapters.submitRecyclerItems(view, items)

    @JvmStatic
    fun tintCompoundDrawables(textView: TextView, @ColorInt color: Int) = ViewBindingAdapters.tintCompoundDrawables(textView, color)

    @JvmStatic
    fun tintTextCol(textView: TextView, @ColorInt color: Int) = ViewBindingAdapters.tintCompoundDrawables(textView, color)

    @JvmStatic
    fun bindColorResource(view: View, dp: Int) = ViewBindingAdapters.bindColorResource(view, dp)

    /**
     * The animated hiding from ViewBindingAdapters; setHidden below uses the plain
     * ViewBindings.bindHidden instead.
     */
    @JvmStatic
    fun bindHiddenAnimated(view: View, hidden: Boolean) = ViewBindingAdapters.bindHiddenAnimated(view, hidden)

    @JvmStatic
    fun applyTextStyle(view: TextView, styleName: String) = ViewBindingAdapters.applyTextStyle(view, styleName)

    @JvmStatic
    fun setHidden(view: View, hidden: Boolean) = ViewBindings.bindHidden(view, hidden)

    /**
     * Takes dp, like BindingAdapters.bindElevationDp, not pixels.
     */
    @JvmStatic
    fun setElevation(view: View, radiusDp: Float) = ViewBindings.bindElevationDp(view, radiusDp)
}
