/*
 * Abstract binding that keeps the title, icon and subtitle views and their constraint layout as
 * public final fields, plus a protected ListItem view model for subclasses; the constructor only
 * passes the component, root and field count on and stores the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.cards.ListItem;

public abstract class ConstraintLabelBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ConstraintLayout layout;
    public final ImageView iconView;
    public final TextView subtitleView;
    protected ListItem viewModel;

    protected ConstraintLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, ConstraintLayout layout, ImageView iconView, TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.layout = layout;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

}
