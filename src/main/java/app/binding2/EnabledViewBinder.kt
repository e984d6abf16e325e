/*
 * Defaults.bindEnabledState applies the hidden state through ViewBinder's default and then copies
 * isEnabled. The image-state, text and switch binders call it first in bind.
 */
package app.binding2

import android.view.View
import app.viewmodel.EnabledViewModel

interface EnabledViewBinder<in V : View, in VM : EnabledViewModel> : ViewBinder<V, VM> {

    object Defaults {
        fun <V : View, VM : EnabledViewModel> bindEnabledState(
            binder: EnabledViewBinder<V, VM>,
            view: V,
            viewModel: VM
        ) {
            ViewBinder.Defaults.bindHiddenState(binder, view, viewModel)
            view.isEnabled = viewModel.isEnabled
        }
    }
}
