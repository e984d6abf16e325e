/*
 * Abstract binding base for the selectable_item layout that holds a ProductItem for a subclass to
 * bind through setItem, and declares no views of its own. inflate resolves the layout through
 * inflateInternal with the caller's parent and attach flag, and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.obrorix.ProductItem;
import app.res.AppResourceIds;

public abstract class SelectableItemBinding extends ViewDataBinding {

    protected ProductItem item;

    protected SelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static SelectableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() as the component. The overload below takes it explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root and attachToRoot are passed through unchanged.
     */
    @Deprecated
    public static SelectableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return (SelectableItemBinding)ViewDataBinding.inflateInternal(inflater, AppResourceIds.selectable_item, root, attachToRoot,
            component);
    }

    public abstract void setItem(ProductItem item);
}
