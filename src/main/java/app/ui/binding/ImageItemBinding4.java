/*
 * Abstract binding for a list row made of a single image bound from a ListItem, with static
 * helpers that inflate the list_item_image layout into a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.page.ListItem;
import app.res.LayoutIds;

public abstract class ImageItemBinding4 extends androidx.databinding.ViewDataBinding {

    public final ImageView iconImage;
    protected ListItem item;

    protected ImageItemBinding4(Object bindingComponent, View root, int localFieldCount
        , ImageView iconImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
    }

    public abstract void setItem(ListItem item);

    /**
     * Uses the process-wide default binding component, so callers need only the inflater, the
     * parent and the attach flag.
     */
    public static ImageItemBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through the library and returns the binding; root supplies layout parameters, and
     * attachToRoot decides whether the new view is also added to it.
     */
    @Deprecated
    public static ImageItemBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.list_item_image, root, attachToRoot, bindingComponent);
    }
}
