/*
 * Declares the binding for a product section with title, subtitle and hint texts and a recycler
 * view for its entries, plus a slot for the section model that subclasses fill through
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.room.products.ProductsSection;

public abstract class ProductsSectionBinding extends ViewDataBinding  {

    // views
    public final android.widget.TextView title;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView hint;
    // variables
    protected ProductsSection mViewModel;

    protected ProductsSectionBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView title
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView subtitle
        , android.widget.TextView hint
        ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.recyclerView = recyclerView;
        this.subtitle = subtitle;
        this.hint = hint;
    }
    /**
     * Abstract, so each concrete binding decides how the section model reaches its views.
     */
    public abstract void setViewModel(ProductsSection ViewModel);
}
