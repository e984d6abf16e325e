/*
 * Abstract data-binding base for the layout referenced by LayoutIds.content, holding a
 * LinkItemModel view model that concrete subclasses apply through setViewModel. Callers get an
 * instance from the static inflate methods, which pass that layout id to
 * ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.productdetails2.LinkItemModel;
import app.res.LayoutIds;

public abstract class ContentBinding extends ViewDataBinding {


    protected LinkItemModel viewModel;
    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(LinkItemModel viewModel);

    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ContentBinding>inflateInternal(inflater, LayoutIds.content, root, attachToRoot, bindingComponent);
    }
}
