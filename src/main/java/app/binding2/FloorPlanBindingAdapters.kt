package app.binding2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import app.button.ButtonModel
import app.text2.TextItem
import app.ui3.IconItem

/** The floor-plan screens' names for the general bindings. */
object FloorPlanBindingAdapters {
    @JvmStatic
    fun bindActionButton(view: TextView, button: ButtonModel?) = BindingDispatcher.bindTextState(view, button)

    @JvmStatic
    fun bindHidden(view: View, hidden: Boolean) = ViewBindings.bindHidden(view, hidden)

    @JvmStatic
    fun bindIcon(view: ImageView, item: IconItem?) = BindingAdapters.bindImage(view, item)

    @JvmStatic
    fun bindIconItem(view: ImageView, item: IconItem?) = BindingAdapters.bindImage(view, item)

    @JvmStatic
    fun bindImage(view: ImageView, item: IconItem?) = BindingAdapters.bindImage(view, item)

    @JvmStatic
    fun bindLabel(view: TextView, item: TextItem?) = BindingDispatcher.bindTextModel(view, item)

    @JvmStatic
    fun bindTint(view: ImageView, @ColorInt color: Int) = view.setColorFilter(color)
}
