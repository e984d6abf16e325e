/*
 * Declares the binding type for a category screen that holds a toolbar view and a drawer given as
 * another binding, with a slot for the screen's view model; subclasses implement setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvodex.app.common.ToolbarView;

import category.CategoryScreen;
import app.res.LayoutIds;

public abstract class CategoryBinding extends ViewDataBinding  {

    // views
    public final RecyclerBinding4 drawer;
    public final ToolbarView toolbar;
    // variables
    protected CategoryScreen mViewModel;

    protected CategoryBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerBinding4 drawer
        , ToolbarView toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.drawer = drawer;
        this.toolbar = toolbar;
    }
    public static CategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CategoryBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the root view comes back detached
        // and the caller must add it to a hierarchy.
        return (CategoryBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.CATEGORY, null, false, bindingComponent);
    }
    public abstract void setViewModel(CategoryScreen ViewModel);
}
