/*
 * Holds icon, title, badge and subtitle views with an ImageLabelActionView model field.
 * ConfiguratorBinding uses a binding of this type as its empty-view include, passing the screen's
 * error model to setModel and driving its invalidation and pending checks from the parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.form.ImageLabelActionView;

public abstract class ProductItemBindingBase extends ViewDataBinding {

    protected ImageLabelActionView mModel;

    public final ImageView iconView;

    public final TextView titleView;

    public final ImageView badgeView;

    public final TextView subtitleView;

    protected ProductItemBindingBase(Object localFieldCount, View component, int i, ImageView iconView, TextView titleView, ImageView badgeView, TextView subtitleView) {
        super(localFieldCount, component, i);
        this.iconView = iconView;
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.subtitleView = subtitleView;
    }

    public abstract void setModel(ImageLabelActionView model);
}
