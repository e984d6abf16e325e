/*
 * Holds a container, title view and toolbar for a panel bound to a ProductDetailsContract;
 * subclasses implement setViewModel, and getViewModel returns the stored view model, which is null
 * until one is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvodex.app.common.ToolbarView;

import productdetail.ProductDetailsContract;

public abstract class ToolbarPanelBinding extends ViewDataBinding {


    // variables
    protected ProductDetailsContract viewModel;
    public final LinearLayout container;
    public final TextView titleView;
    public final ToolbarView toolbar;



    /**
     * Only stores the views; the observable slot count goes to ViewDataBinding unchanged.
     */
    protected ToolbarPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView titleView, ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(ProductDetailsContract ViewModel);

    public ProductDetailsContract getViewModel() {
        return viewModel;
    }
}
