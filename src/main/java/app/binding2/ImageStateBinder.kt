/*
 * Binds a button model to an ImageView. It applies the hidden and enabled state, then selection
 * and a click listener that runs the model's action, then the background and foreground images.
 */
package app.binding2

import android.widget.ImageView
import app.button.ButtonModel

internal open class ImageStateBinder: EnabledViewBinder<ImageView, ButtonModel> {

    override fun bind(view: ImageView, viewModel: ButtonModel) {
        EnabledViewBinder.Defaults.bindEnabledState(this, view, viewModel)

        view.isSelected = viewModel.isSelected
        // The listener reads action on each click. A null action makes the click do nothing, yet
        // the view still has a listener.
        view.setOnClickListener {
            viewModel.action?.perform()
        }

        // A null background image keeps the existing background. A set one with no resolver sets
        // the background to null.
        viewModel.backgroundImage?.let { imageRes ->
            view.background =
                ImageResolverHolder.resolver
                    ?.getDrawable(view.context, imageRes)
        }

        viewModel.image?.let { imageRes ->
            view.setImageDrawable(
                ImageResolverHolder.resolver?.getDrawable(view.context, imageRes)
            )
        }
    }
}
