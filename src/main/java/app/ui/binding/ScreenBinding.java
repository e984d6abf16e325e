/*
 * Abstract data-binding base whose only exposed child, named root, is another binding of type
 * DetailBinding2. It also holds a ClientInfoContainer view model that subclasses set through
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import clientinfo.ClientInfoContainer;

public abstract class ScreenBinding extends ViewDataBinding {


    protected ClientInfoContainer viewModel;
    protected ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DetailBinding2 root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
    public final DetailBinding2 root;
    public abstract void setViewModel(ClientInfoContainer viewModel);
}
