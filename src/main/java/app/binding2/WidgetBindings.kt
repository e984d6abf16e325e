/*
 * Two static forwarders to ViewBindingAdapters: a style name to applyTextStyle and a holder list,
 * null included, to submitRecyclerItems.
 */
package app.binding2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.property.ViewModelHolder

/** ViewBindingAdapters under the names some bindings call. */
object WidgetBindings {
    @JvmStatic
    fun bindStyle(view: TextView, styleName: String) = ViewBindingAdapters.applyTextStyle(view, styleName)

    @JvmStatic
    fun bindItems(view: RecyclerView, items: List<ViewModelHolder>?) = ViewBindingAdapters.submitRecyclerItems(view, items)
}
