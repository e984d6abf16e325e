/*
 * Holds a title view, a ConstraintLayout and an icon view with a Card model field.
 * ProjectSectionBinding uses a binding of this type as its header include and feeds it the
 * section's getCard result through setModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.cards.Card;

/**
 * Databinding abstract superclass.
 */
public abstract class ListItemBindingBase extends ViewDataBinding {

    protected Card mModel;

    public final TextView titleView;

    public final ConstraintLayout rootLayout;

    public final ImageView iconView;

    protected ListItemBindingBase(Object localFieldCount, View component, int i, TextView titleView, ConstraintLayout rootLayout, ImageView iconView) {
        super(localFieldCount, component, i);
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
    }

    public abstract void setModel(Card model);
}
