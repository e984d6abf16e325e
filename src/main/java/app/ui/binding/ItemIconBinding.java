/*
 * Abstract base for item layouts that show an image and a title; CardItemBinding2 extends it and
 * hands its two views to this constructor. It holds the ProductItem that subclasses store in
 * setItem and read during binding. The static methods inflate LayoutIds.item_icon and cast the
 * result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.productlist.ProductItem;
import app.res.LayoutIds;

public abstract class ItemIconBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    protected ItemIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView title
        ) {
        // _localFieldCount sets how many observable slots the base class tracks; CardItemBinding2
        // passes 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
    public abstract void setItem(@Nullable ProductItem Item);

    @NonNull
    public static ItemIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIconBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
        // A layout whose binding is not an ItemIconBinding makes this cast throw
        // ClassCastException.
        return (ItemIconBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_icon, parent, attachToParent, _bindingComponent);
    }
    @Nullable
    protected ProductItem item;
}
