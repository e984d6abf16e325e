/*
 * Holds an image view, title and subtitle views and an AreaItem model field, leaving setItemModel
 * to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.heating.area.AreaItem;

/**
 * Databinding abstract superclass.
 */
public abstract class ImageTextBindingBase extends ViewDataBinding {

    protected AreaItem mItemModel;

    public final ImageView imageView;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * Forwards the first three arguments unchanged to ViewDataBinding and stores the views as
     * given.
     */
    protected ImageTextBindingBase(Object localFieldCount, View component, int i, ImageView imageView, TextView titleView, TextView subtitleView) {
        super(localFieldCount, component, i);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItemModel(AreaItem itemModel);
}
