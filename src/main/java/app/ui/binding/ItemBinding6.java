/*
 * Abstract binding with no view references of its own, carrying only a ButtonModel view model that
 * subclasses set and bind.
 */
package app.ui.binding;

import android.view.View;

import app.button.ButtonModel;

public abstract class ItemBinding6 extends androidx.databinding.ViewDataBinding {

    protected ButtonModel viewModel;

    protected ItemBinding6(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(ButtonModel viewModel);
}
