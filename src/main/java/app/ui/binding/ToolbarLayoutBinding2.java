/*
 * Abstract binding for the product list screen layout: it exposes the included list binding and
 * the toolbar view, keeps a ProductPage view model that subclasses bind through setViewModel, and
 * offers inflate factories.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.productlist.ProductPage;
import app.res.AppResourceIds;

import com.solvodex.app.common.ToolbarView;

public abstract class ToolbarLayoutBinding2 extends ViewDataBinding {

    public final RecyclerBindingBase includedLayout;
    public final ToolbarView toolbar;
    protected ProductPage viewModel;

    protected ToolbarLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount, RecyclerBindingBase includedLayout, ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedLayout = includedLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ProductPage viewModel);

    /**
     * Inflates with no parent and without attaching, using the default binding component; the
     * caller places the root view itself.
     */
    public static ToolbarLayoutBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ToolbarLayoutBinding2 inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ToolbarLayoutBinding2) ViewDataBinding.inflateInternal(inflater, AppResourceIds.product_list_screen, null, false, bindingComponent);
    }

}
