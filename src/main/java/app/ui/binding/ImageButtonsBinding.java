/*
 * Abstract data-binding base for the LayoutIds.imageButtons layout. It exposes a divider view and
 * two icons, and keeps a RegionItem view model that subclasses bind through setViewModel.
 * Instances come from the inflate methods, which go through ViewDataBinding.inflateInternal with
 * that layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.region.RegionItem;
import app.res.LayoutIds;

public abstract class ImageButtonsBinding extends ViewDataBinding {


    protected RegionItem viewModel;
    protected ImageButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , ImageView leftIcon
        , ImageView rightIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
    public final View divider;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public abstract void setViewModel(RegionItem viewModel);

    public static ImageButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component; attachToRoot decides whether the
        // inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImageButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The concrete class returned is whichever binding the data-binding library maps to this
        // layout id.
        return ViewDataBinding.<ImageButtonsBinding>inflateInternal(inflater, LayoutIds.imageButtons, root, attachToRoot, bindingComponent);
    }
}
