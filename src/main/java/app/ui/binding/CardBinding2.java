/*
 * Abstract binding for the product card layout: it holds a ProductItem view model, leaves
 * setViewModel to subclasses, and offers inflate factories that build the layout through the data
 * binding library and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.obrorix.ProductItem;
import app.res.AppResourceIds;

public abstract class CardBinding2 extends ViewDataBinding {

    protected ProductItem viewModel;

    protected CardBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ProductItem viewModel);

    /**
     * Delegates with the default binding component; with attachToRoot true the card is added to
     * root at once.
     */
    public static CardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static CardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CardBinding2) ViewDataBinding.inflateInternal(inflater, AppResourceIds.product_card, root, attachToRoot, bindingComponent);
    }

}
