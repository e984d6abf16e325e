/*
 * Abstract base for a text-field layout binding. It exposes the input, its container, a label, an
 * icon and the container around the clear control, and takes a TextFieldLabelItem through the
 * abstract setFormModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.form.TextFieldLabelItem;

public abstract class EditTextBinding2 extends ViewDataBinding {

    public final EditText input;
    public final FrameLayout inputContainer;
    public final TextView label;
    public final ImageView icon;
    public final FrameLayout clearContainer;
    /** Shadow for *formModel*/
    protected TextFieldLabelItem formModel;

    /**
     * The five view references are stored exactly as passed, with no null checks, so whatever the
     * concrete binding maps is what the public final fields expose.
     */
    protected EditTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , EditText input
        , FrameLayout inputContainer
        , TextView label
        , ImageView icon
        , FrameLayout clearContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.inputContainer = inputContainer;
        this.label = label;
        this.icon = icon;
        this.clearContainer = clearContainer;
    }

    /**
     * Implemented by the concrete binding; the base class declares only the protected formModel
     * slot.
     */
    public abstract void setFormModel(TextFieldLabelItem formModel);
}
