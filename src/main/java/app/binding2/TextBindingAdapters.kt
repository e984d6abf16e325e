package app.binding2

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.button.ButtonModel
import app.icon.IconModel
import app.property.ImageResource
import app.text2.TextItem
import app.textfield.EditTextStateModel

/**
 * The bindings' name for BindingDispatcher; the set* names are its bind* methods.
 */
object TextBindingAdapters {
    @JvmStatic
    fun bindTextModel(view: TextView, viewModel: TextItem?) = BindingDispatcher.bindTextModel(view, viewModel)

    @JvmStatic
    fun setTextModel(view: TextView, viewModel: TextItem?) = BindingDispatcher.bindTextModel(view, viewModel)

    @JvmStatic
    fun bindTextState(view: TextView, viewModel: ButtonModel?) = BindingDispatcher.bindTextState(view, viewModel)

    @JvmStatic
    fun setTextState(view: TextView, viewModel: ButtonModel?) = BindingDispatcher.bindTextState(view, viewModel)

    @JvmStatic
    fun bindImageModel(view: ImageView, viewModel: IconModel?) = BindingDispatcher.bindImageModel(view, viewModel)

    @JvmStatic
    fun setImageModel(view: ImageView, viewModel: IconModel?) = BindingDispatcher.bindImageModel(view, viewModel)

    @JvmStatic
    fun bindImageState(view: ImageView, viewModel: ButtonModel?) = BindingDispatcher.bindImageState(view, viewModel)

    @JvmStatic
    fun setImageState(view: ImageView, viewModel: ButtonModel?) = BindingDispatcher.bindImageState(view, viewModel)

    /**
     * Goes to BindingDispatcher.bindButtonModel, not to bindTextState or bindImageState as the
     * button bindings in BindingAdapters do.
     */
    @JvmStatic
    fun bindButtonModel(view: TextView, viewModel: ButtonModel?) = BindingDispatcher.bindButtonModel(view, viewModel)

    @JvmStatic
    fun bindButtonModel(view: ImageView, viewModel: ButtonModel?) = BindingDispatcher.bindButtonModel(view, viewModel)

    /**
     * Goes through BindingDispatcher, whereas BindingAdapters.bindImageResource calls ViewBindings
     * directly.
     */
    @JvmStatic
    fun bindImageResource(view: ImageView, imageResource: ImageResource?) = BindingDispatcher.bindImageResource(view, imageResource)

    /**
     * Edit-text state models take the same route as in BindingAdapters.bindEditTextStateModel.
     */
    @JvmStatic
    fun bindEditTextStateModel(view: EditText, viewModel: EditTextStateModel?) =
        BindingDispatcher.bindEditTextStateModel(view, viewModel)
}
