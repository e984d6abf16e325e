package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.f_2;
import androidx.databinding.m_2;

import app.obrorix.ProductItem;
import res.AppResourceIds;

/**
 * Base for the selectable_item layout. The ProductItem arrives through setItem.
 */
public abstract class SelectableItemBinding extends m_2 {

    protected ProductItem item;

    protected SelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static SelectableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses f_2.d() as the component. The overload below takes it explicitly.
        return inflate(inflater, root, attachToRoot, f_2.d());
    }
    @Deprecated
    public static SelectableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return (SelectableItemBinding)m_2.I0(inflater, AppResourceIds.selectable_item, root, attachToRoot,
            component);
    }

    public abstract void setItem(ProductItem item);
}
