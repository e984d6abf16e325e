/*
 * Holds a RecyclerView and a ProductContent model field; RecyclerItemBinding is a concrete
 * subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productlist.ProductContent;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    protected ProductContent mItemModel;

    public final RecyclerView recyclerView;

    /**
     * Forwards the first three arguments unchanged to ViewDataBinding.
     */
    protected RecyclerBindingBase(Object localFieldCount, View component, int i, RecyclerView recyclerView) {
        super(localFieldCount, component, i);
        this.recyclerView = recyclerView;
    }

    public abstract void setItemModel(ProductContent itemModel);
}
