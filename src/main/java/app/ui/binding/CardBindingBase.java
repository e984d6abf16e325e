/*
 * Abstract binding for the card layout that holds its CardView and a ProductItem model field, with
 * binding left to subclasses. The static inflate methods create an instance from
 * AppResourceIds.CARD.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.obrorix.ProductItem;
import app.res.AppResourceIds;

public abstract class CardBindingBase extends ViewDataBinding {

    protected ProductItem mModel;

    public final CardView cardView;

    protected CardBindingBase(Object localFieldCount, View component, int i, CardView cardView) {
        super(localFieldCount, component, i);
        this.cardView = cardView;
    }

    public static CardBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the inflated layout's binding extends this class; otherwise it
        // throws ClassCastException.
        return (CardBindingBase) ViewDataBinding.inflateInternal(inflater, AppResourceIds.CARD, root, attachToRoot, bindingComponent);
    }

    public abstract void setModel(ProductItem model);
}
