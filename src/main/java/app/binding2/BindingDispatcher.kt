/*
 * Static entry points that pick a binder for each pair of view and model and pass the pair to it.
 * @JvmStatic lets Java or generated binding code call them as plain static methods. Most of them
 * return early on a null model. Each call creates a new binder, so no binder state carries over
 * between calls. The image bindings read ImageResolverHolder, which must hold a resolver before
 * any drawable appears.
 */
package app.binding2

import android.widget.EditText
import android.widget.ImageView
import android.widget.CompoundButton
import android.widget.TextView
import app.text2.TextItem
import app.property.ImageResource
import app.toggle.Toggle
import app.button.ButtonModel
import app.textfield.EditTextStateModel
import app.edittext.EditTextViewModel
import app.icon.IconModel

object BindingDispatcher {
    @JvmStatic
    fun bindImageState(view: ImageView, viewModel: ButtonModel?) {
        // A null model is skipped rather than hiding or clearing the view, so the view keeps
        // whatever an earlier bind set.
        if (viewModel == null) return
        ImageStateBinder().bind(view, viewModel)
    }

    @JvmStatic
    fun bindTextState(view: TextView, viewModel: ButtonModel?) {
        if (viewModel == null) return
        TextBinder().bind(view, viewModel)
    }

    @JvmStatic
    fun bindImageResource(view: ImageView, imageResource: ImageResource?) {
        if (imageResource == null) return
        ImageDrawableBinder().bind(view, imageResource)
    }

    @JvmStatic
    fun bindImageModel(view: ImageView, viewModel: IconModel?) {
        if (viewModel == null) return
        ImageBinder().bind(view, viewModel)
    }

    @JvmStatic
    fun bindTextModel(view: TextView, viewModel: TextItem?) {
        if (viewModel == null) return
        TextColorBinder().bind(view, viewModel)
    }

    @JvmStatic
    fun bindEditTextModel(view: EditText, viewModel: EditTextViewModel?) {
        if (viewModel == null) return
        EditTextInputBinder().bind(view, viewModel)
    }

    @JvmStatic
    fun bindSwitchModel(view: CompoundButton, viewModel: Toggle) {
        // Toggle is not nullable here, so there is no early return. A Java caller passing null
        // fails at Kotlin's parameter null check.
        SwitchBinder().bind(view, viewModel)
    }

    /**
     * An image view shows the button as bindImageState does; any other text view as bindTextState.
     */
    @JvmStatic
    fun bindButtonModel(view: TextView, viewModel: ButtonModel?) = bindTextState(view, viewModel)

    @JvmStatic
    fun bindButtonModel(view: ImageView, viewModel: ButtonModel?) = bindImageState(view, viewModel)

    /**
     * Same as bindImageModel, exposed under another name.
     */
    @JvmStatic
    fun setImageModel(view: ImageView, viewModel: IconModel?) = bindImageModel(view, viewModel)

    @JvmStatic
    fun bindEditTextStateModel(view: EditText, viewModel: EditTextStateModel?) {
        if (viewModel == null) return
        TextFieldBinder().bind(view, viewModel)
    }
}
