/*
 * Declares the views and ActionItemView variable of a list row layout; a subclass assigns bindings
 * and implements setModel. The inflate overloads build the binding from the list item layout.
 * Unlike the dialog, they take a parent and an attach flag, so a caller can pass a parent with
 * false to get its layout parameters without attaching.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.editplan.ActionItemView;
import app.res.LayoutIds;

/**
 * Databinding
 */
public abstract class ListItemBinding extends ViewDataBinding {

    /**
     * Views
     */
    public final View rootView;

    public final ImageView imageView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final View dividerView;

    /**
     * Variables
     */
    protected ActionItemView mModel;

    /**
     * Constructor
     */
    protected ListItemBinding(Object bindingComponent, View root, int localFieldCount
            , View rootView
            , ImageView imageView
            , TextView titleView
            , TextView subtitleView
            , View dividerView
    ) {
        // Each view is assigned once here and stays fixed for the binding's lifetime.
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }

    public abstract void setModel(ActionItemView model);

    public static ListItemBinding inflate(LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static ListItemBinding inflate(LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object bindingComponent) {
        // The cast expects the list item layout to yield a ListItemBinding.
        return (ListItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.listItemLayout,
                root, attachToRoot, bindingComponent);
    }

}
