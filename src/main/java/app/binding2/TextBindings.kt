/*
 * Two static forwarders to BindingDispatcher: a text item to bindTextModel and a button model to
 * bindTextState, nulls passed on.
 */
package app.binding2

import android.widget.TextView
import app.button.ButtonModel
import app.text2.TextItem

/** BindingDispatcher under the names some bindings call. */
object TextBindings {
    @JvmStatic
    fun bindText(view: TextView, item: TextItem?) = BindingDispatcher.bindTextModel(view, item)

    @JvmStatic
    fun bindButton(view: TextView, button: ButtonModel?) = BindingDispatcher.bindTextState(view, button)
}
