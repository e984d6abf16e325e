/*
 * Abstract binding with one ButtonModel variable. ArticleDialogBinding passes its primary button
 * to setLabel, and a subclass decides how it is shown.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.button.ButtonModel;

/**
 * Databinding
 */
public abstract class LabeledTextFieldBinding extends ViewDataBinding {

    /**
     * Variables
     */
    protected ButtonModel mLabel;

    /**
     * Constructor
     */
    protected LabeledTextFieldBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setLabel(ButtonModel label);
}
