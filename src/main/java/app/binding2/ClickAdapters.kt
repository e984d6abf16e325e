package app.binding2

import android.view.View
import app.action.TapAction

/** ViewBindings.bindOnClick under the name some bindings call. */
object ClickAdapters {
    @JvmStatic
    fun bindTapAction(view: View, action: TapAction?) = ViewBindings.bindOnClick(view, action)
}
