/*
 * Abstract base for a screen layout with a frame container, a toolbar, a spacer and a top tab bar,
 * bound to a ProductDetailsPresenter. Subclasses store the presenter through setViewModel, and
 * getViewModel returns the stored value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

import com.solvodex.app.common.ToolbarView;
import com.solvodex.app.common.TopTabBarView;

import app.productdetails.ProductDetailsPresenter;

public abstract class ToolbarTabsBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ToolbarView toolbar;
    public final Space spacer;
    public final TopTabBarView topTabBar;
    protected ProductDetailsPresenter item;

    /**
     * The tabBar argument is stored in the topTabBar field.
     */
    protected ToolbarTabsBinding(
            Object _bindingComponent, View _root, int _localFieldCount, 
            FrameLayout container, 
            ToolbarView toolbar, 
            Space spacer, 
            TopTabBarView tabBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
        this.spacer = spacer;
        this.topTabBar = tabBar;
    }

    public abstract void setViewModel(ProductDetailsPresenter item);


    /**
     * Returns null until a subclass stores a presenter.
     */
    public ProductDetailsPresenter getViewModel() {

        return item;

    }
}
