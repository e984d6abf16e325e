package app.binding2

import android.widget.ImageView
import app.button.ButtonModel

/** BindingDispatcher.bindImageState under the name some bindings call. */
object ImageBindingAdapters {
    @JvmStatic
    fun bindButtonImage(view: ImageView, button: ButtonModel?) = BindingDispatcher.bindImageState(view, button)
}
