/*
 * Abstract base for a layout with no exposed views that holds a ButtonModel variable in mLabel for
 * subclasses to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.button.ButtonModel;

public abstract class LabelBinding3 extends ViewDataBinding {

    protected ButtonModel mLabel;

    protected LabelBinding3(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
