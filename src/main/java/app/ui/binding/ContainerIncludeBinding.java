/*
 * Declares the abstract binding for the container_include layout, which exposes a nested
 * ListBinding as containerInclude and holds a ProductScreen in containerModel. Both inflate
 * overloads build the view with a null parent and attachToRoot false, so the caller must add the
 * returned root to a parent. The model is set through the abstract setContainerModel and read back
 * with getContainerModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import app.obrorix.ProductScreen;
import app.res.LayoutIds;

public abstract class ContainerIncludeBinding extends androidx.databinding.ViewDataBinding {
    protected ProductScreen containerModel;
    // Widget fields and locals
    public final ListBinding containerInclude;
    
    protected ContainerIncludeBinding(Object bindingComponent, View root, int localFieldCount
    , ListBinding containerInclude
    ) {
        super(bindingComponent, root, localFieldCount);
        this.containerInclude = containerInclude;
    
    }

    public static ContainerIncludeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContainerIncludeBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ContainerIncludeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.container_include, null, false, bindingComponent);
    }
    // Abstract Variables
    
    public abstract void setContainerModel(ProductScreen viewModel);

    
    public ProductScreen getContainerModel() {
    
        return containerModel;
    
    }
}
