/*
 * Declares the typed views of a layout made of a root constraint layout, a linear container, a
 * page indicator and four included bindings, plus the product details state it binds. Subclasses
 * supply the views and implement setState.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.productdetails3.ProductDetailsScreen;

import com.rd.PageIndicatorView;

public abstract class PageIndicatorLayoutBinding extends ViewDataBinding {

    public final LinearLayout containerLayout;

    public final RecyclerTextBinding headerBinding;

    public final ConstraintLayout rootLayout;

    public final PageIndicatorView indicatorView;

    public final ListBinding3 actionBinding;
  public final TextListBinding sideBinding;
    public final ListItemBinding4 footerBinding;

    /**
     * Holds the state that a concrete subclass receives through setState.
     */
    protected ProductDetailsScreen mState;

    /**
     * Stores each view and included binding as given. The parameter order differs from the field
     * order, so callers must match the parameter order.
     */
    protected PageIndicatorLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerTextBinding headerBinding
        , ConstraintLayout rootLayout
        , ListBinding3 actionBinding
        , LinearLayout containerLayout
        , PageIndicatorView indicatorView
        , ListItemBinding4 footerBinding
        , TextListBinding sideBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        this.rootLayout = rootLayout;
        this.actionBinding = actionBinding;
        this.containerLayout = containerLayout;
        this.indicatorView = indicatorView;
        this.footerBinding = footerBinding;
        this.sideBinding = sideBinding;
    }

    public abstract void setState(ProductDetailsScreen state);
}
