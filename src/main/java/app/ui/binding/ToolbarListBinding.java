/*
 * Declares the views of a screen with a root ConstraintLayout, a RecyclerView, a toolbar and a
 * title text, plus a RecommendedProductsView variable. A subclass implements setViewModel.
 * getViewModel returns the stored field, null until it is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cart.RecommendedProductsView;

import com.solvodex.app.common.ToolbarView;

public abstract class ToolbarListBinding extends ViewDataBinding {

    /**
     * Views
     */
    public final ConstraintLayout rootLayout;

    public final RecyclerView listView;

    public final ToolbarView toolbar;

    public final TextView titleView;

    /**
     * Variables
     */
    protected RecommendedProductsView mViewModel;

    /**
     * Constructor
     */
    protected ToolbarListBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , RecyclerView listView
            , ToolbarView toolbar
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    public abstract void setViewModel(RecommendedProductsView model);


    public RecommendedProductsView getViewModel() {

        return mViewModel;

    }
}
