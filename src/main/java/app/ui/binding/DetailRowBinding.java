/*
 * Abstract holder for the detail row layout. It keeps the icon, barrier, title and action button
 * views, plus the PromotionalContentItem field that subclasses bind through setDetail. The static
 * methods inflate LayoutIds.detail_row and return the binding created for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import promotion.PromotionalContentItem;
import app.res.LayoutIds;

public abstract class DetailRowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView actionButton;

    protected DetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , Barrier barrier
        , TextView label
        , TextView value
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.barrier = barrier;
        // The label argument is stored as title and the value argument as actionButton.
        this.title = label;
        this.actionButton = value;
    }
    public abstract void setDetail(@Nullable PromotionalContentItem Detail);

    @NonNull
    public static DetailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default DataBindingComponent from DataBindingUtil, so callers need
        // not supply one.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DetailRowBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
        // The cast assumes this layout's binding is a DetailRowBinding; any other binding class
        // would throw ClassCastException.
        return (DetailRowBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.detail_row, parent, attachToParent, _bindingComponent);
    }
    @Nullable
    protected PromotionalContentItem detail;
}
