/*
 * Abstract data-binding base that holds an edit text and its label view as public final fields and
 * takes a TextFieldLabelItem through setData, which each concrete subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.form.TextFieldLabelItem;

public abstract class EditTextBinding extends androidx.databinding.ViewDataBinding {

    protected EditTextBinding(final Object bindingDeclarationHeldObject, final View rootObject, final int localFieldCount, EditText editText, TextView labelView) {
        super(bindingDeclarationHeldObject, rootObject, localFieldCount);
        this.editText = editText;
        this.labelView = labelView;
    }

    // Fields
    public final EditText editText;
    public final TextView labelView;

    /**
     * Abstract, so the concrete subclass decides how the item's content reaches the two views.
     */
    public abstract void setData(TextFieldLabelItem data);

    // Members
    protected TextFieldLabelItem data;

}
