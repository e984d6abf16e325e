/*
 * Holds no view references, only a protected ButtonModel field named includedView; subclasses
 * implement setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.button.ButtonModel;

public abstract class ViewModelBaseBinding extends ViewDataBinding {

    protected ButtonModel includedView;

    protected ViewModelBaseBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    public abstract void setViewModel(ButtonModel ViewModel);

}
