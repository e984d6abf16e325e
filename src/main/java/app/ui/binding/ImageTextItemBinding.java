/*
 * Holds the icon and two text views of an item bound to an AppVersionInfo, and inflates its
 * layout. Subclasses implement setViewModel; the static inflate methods create the binding for
 * LayoutIds.imageTextItem.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.settings2.AppVersionInfo;

public abstract class ImageTextItemBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    // variables
    protected AppVersionInfo viewModel;


    protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setViewModel(AppVersionInfo ViewModel);

    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        // The cast assumes the binding created for LayoutIds.imageTextItem is an
        // ImageTextItemBinding; with attachToRoot true the inflated view is added to root.
        return (ImageTextItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.imageTextItem, root, attachToRoot, bindingComponent);
    }

}
