/*
 * Binds an icon model to an ImageView: the hidden state first, then the drawable resolved through
 * the shared resolver.
 */
package app.binding2

import android.widget.ImageView
import app.icon.IconModel

internal open class ImageBinder : ViewBinder<ImageView, IconModel> {

    override fun bind(view: ImageView, viewModel: IconModel) {
        ViewBinder.Defaults.bindHiddenState(this, view, viewModel)

        // A null image leaves the current drawable in place. With no resolver or no mapping, the
        // view gets null and its image is cleared.
        viewModel.image?.let { imageRes ->
            view.setImageDrawable(
                ImageResolverHolder.resolver?.getDrawable(view.context, imageRes) // allows null
            )
        }
    }
}
