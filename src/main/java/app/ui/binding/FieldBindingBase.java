/*
 * Abstract binding base that holds a text input field, its label view and the TextFieldLabelItem
 * that subclasses bind to them through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.form.TextFieldLabelItem;

public abstract class FieldBindingBase extends ViewDataBinding {
    public final EditText intlTextField;
    public final TextView label;
    protected TextFieldLabelItem item;

    protected FieldBindingBase(Object bindingComponent, View view, int rebindIndex, EditText input, TextView label) {
        super(bindingComponent, view, rebindIndex);
        this.intlTextField = input;
        this.label = label;
    }

    public abstract void setItem(TextFieldLabelItem params);
}
