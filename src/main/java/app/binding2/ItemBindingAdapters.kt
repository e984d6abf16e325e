package app.binding2

import android.widget.ImageView
import android.widget.TextView
import app.button.ButtonModel
import app.ui3.IconItem

/** Icon items and button labels under the names some bindings call. */
object ItemBindingAdapters {
    @JvmStatic
    fun bindImage(view: ImageView, item: IconItem?) = BindingAdapters.bindImage(view, item)

    @JvmStatic
    fun bindLabel(view: TextView, button: ButtonModel?) = BindingDispatcher.bindTextState(view, button)
}
