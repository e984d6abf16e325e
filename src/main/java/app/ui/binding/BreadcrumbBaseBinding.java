/*
 * Declares the abstract binding for the breadcrumb layout. The static inflate methods pass
 * LayoutIds.breadcrumb to the data binding library and cast the view it builds to this type. A
 * Breadcrumb is then supplied through setBreadcrumbViewModel, which BreadcrumbBinding implements
 * by storing it in viewModel and scheduling a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.productlist.Breadcrumb;
import app.res.LayoutIds;

public abstract class BreadcrumbBaseBinding extends androidx.databinding.ViewDataBinding {
    protected Breadcrumb viewModel;
    
    protected BreadcrumbBaseBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    
    }

    /**
     * Delegates to the four-argument overload with the library's default binding component.
     */
    public static BreadcrumbBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BreadcrumbBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        return (BreadcrumbBaseBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.breadcrumb, root, attachToRoot, bindingComponent);
    }
    // Abstract Variables
    
    public abstract void setBreadcrumbViewModel(Breadcrumb viewModel);

}
