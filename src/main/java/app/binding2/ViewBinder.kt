/*
 * Base contract for binding a hidable model to a view. With in V and in VM, a binder for View and
 * Hidable can stand where a binder for a subtype is expected. Defaults.bindHiddenState holds the
 * shared first step.
 */
package app.binding2

import android.view.View
import app.binding.model.Hidable
import app.view.setHidden

interface ViewBinder<in V : View, in VM : Hidable> {

    fun bind(view: V, viewModel: VM)

    object Defaults {
        fun <V : View, VM : Hidable> bindHiddenState(
            binder: ViewBinder<V, VM>,
            view: V,
            viewModel: VM
        ) {
            view.setHidden(viewModel.isHidden)
        }
    }
}
