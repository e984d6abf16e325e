/*
 * Binds a button model to a TextView. It applies the hidden and enabled state, then the title,
 * selection, a click listener running the model's action, and an optional background image.
 */
package app.binding2

import android.widget.TextView
import app.button.ButtonModel

internal open class TextBinder : EnabledViewBinder<TextView, ButtonModel> {

    override fun bind(view: TextView, viewModel: ButtonModel) {
        EnabledViewBinder.Defaults.bindEnabledState(this, view, viewModel)

        view.text = viewModel.title

        view.isSelected = viewModel.isSelected
        // The action is read on every click, so a null action makes the tap do nothing.
        view.setOnClickListener {
            viewModel.action?.perform()
        }

        // A null background image keeps the current background. With no resolver the background
        // becomes null.
        viewModel.backgroundImage?.let { imageRes ->
            view.background =
                ImageResolverHolder.resolver
                    ?.getDrawable(view.context, imageRes)
        }
    }
}
