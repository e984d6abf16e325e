package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import choice.SelectableBaseModel;

/**
 * Instance of the abstract class is not of the exact same type as binding object
 */
public abstract class ProductDetailBinding2 extends ViewDataBinding {

    /**
     * Set by the subclass; no abstract setter is declared here.
     */
    protected SelectableBaseModel mViewModel;
    /**
     * The six views are mapped once and stay fixed; localFieldCount is the number of observable
     * slots the subclass registers.
     */
    protected ProductDetailBinding2(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView titleView, ConstraintLayout rootLayout, ImageView badgeView, View divider, RecyclerView recyclerView) {
            super(bindingComponent, root, localFieldCount);
            this.imageView = imageView;
            this.titleView = titleView;
            this.rootLayout = rootLayout;
            this.badgeView = badgeView;
            this.divider = divider;
            this.recyclerView = recyclerView;
        }
        public final ImageView imageView;
        public final TextView titleView;
        public final ConstraintLayout rootLayout;
        public final ImageView badgeView;
        public final View divider;
        public final RecyclerView recyclerView;

    /** Inflates and binds the layout without the need for prior binding

     @param inflater The LayoutInflater used to inflate the view
     @param root The parent view to use for layout params
     @param attachToRoot If true, attaches the inflated view to root

     @return The inflated binding component
     */
    public static ProductDetailBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /** Inflates and binds the layout without the need for prior binding

     @param inflater The LayoutInflater used to inflate the view
     @param root The parent view to use for layout params
     @param attachToRoot If true, attaches the inflated view to root

     @return The inflated binding component
     */
    @Deprecated
    public static ProductDetailBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only while LayoutIds.productDetail inflates to a ProductDetailBinding2
        // subclass; attachToRoot decides whether the view is added to root.
        return (ProductDetailBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.productDetail, root, attachToRoot, bindingComponent);
    }

}
