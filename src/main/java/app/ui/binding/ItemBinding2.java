/*
 * Abstract binding for the icon_text_item layout: it exposes the title, icon and subtitle views
 * and their layout, keeps a CardView2 view model that subclasses set through setViewModel and
 * callers read back through getViewModel, and provides inflate factories.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog2.CardView2;
import app.res.AppResourceIds;

public abstract class ItemBinding2 extends ViewDataBinding {

    public final TextView titleView;
    public final ConstraintLayout layout;
    public final ImageView iconView;
    public final TextView subtitleView;
    protected CardView2 viewModel;

    protected ItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, ConstraintLayout layout, ImageView iconView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.layout = layout;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(CardView2 viewModel);

    /**
     * Inflates with no parent and without attaching, so the caller must add the binding's root
     * view to a hierarchy itself; uses the default binding component.
     */
    public static ItemBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ItemBinding2 inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ItemBinding2) ViewDataBinding.inflateInternal(inflater, AppResourceIds.icon_text_item, null, false, bindingComponent);
    }


    public CardView2 getViewModel() {

        return viewModel;

    }
}
