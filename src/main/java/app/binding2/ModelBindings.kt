/*
 * Static forwarders to BindingDispatcher, picked by model and view type: text items and icon
 * models get their content bindings, while a ButtonModel goes to bindImageState on an image view
 * and bindTextState on a text view.
 */
package app.binding2

import android.widget.ImageView
import android.widget.TextView
import app.button.ButtonModel
import app.icon.IconModel
import app.text2.TextItem

/** BindingDispatcher under the names some bindings call. */
object ModelBindings {
    @JvmStatic
    fun bindText(view: TextView, item: TextItem?) = BindingDispatcher.bindTextModel(view, item)

    @JvmStatic
    fun bindIcon(view: ImageView, icon: IconModel?) = BindingDispatcher.bindImageModel(view, icon)

    @JvmStatic
    fun bindButton(view: ImageView, button: ButtonModel?) = BindingDispatcher.bindImageState(view, button)

    @JvmStatic
    fun bindButton(view: TextView, button: ButtonModel?) = BindingDispatcher.bindTextState(view, button)
}
