/*
 * Base binding with no exposed views that holds a ButtonModel for subclasses, which must implement
 * the nullable setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.button.ButtonModel;

public abstract class SingleItemBinding extends ViewDataBinding {

    protected ButtonModel viewModel;

    protected SingleItemBinding(Object _bindingComponent, View _root,
                        int _localFieldCount) {
            super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable ButtonModel model);
}
