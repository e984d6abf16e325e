/*
 * Abstract binding for a layout built around a single RecyclerView, with a ProductDetailsScreen as
 * its bound variable.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productdetails3.ProductDetailsScreen;

public abstract class ListBinding3 extends ViewDataBinding {


    @NonNull
    public final RecyclerView recyclerView;

    protected ListBinding3(@NonNull Object boundContext, @NonNull View root, int localIds
            , @NonNull RecyclerView recyclerView

    ) {
        super(boundContext, root, localIds);
        this.recyclerView = recyclerView;

    }

    /**
     * Starts null and is declared after the constructor; the abstract setViewModel is the declared
     * way to supply a model.
     */
    @Nullable
    protected ProductDetailsScreen viewModel;

    public abstract void setViewModel(ProductDetailsScreen viewModel);
}
