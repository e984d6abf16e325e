/*
 * Abstract base for a binding with one label TextView and a TextFieldLabelBase item that
 * subclasses bind through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.form.TextFieldLabelBase;

public abstract class TextBinding extends ViewDataBinding {
    public final TextView label;
    protected TextFieldLabelBase item;

    protected TextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    public abstract void setItem(TextFieldLabelBase item);

} // end class
