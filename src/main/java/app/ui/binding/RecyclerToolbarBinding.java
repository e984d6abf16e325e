/*
 * Declares the abstract binding for a layout that pairs a RecyclerView with a ToolbarView, both
 * exposed as final fields fixed by the constructor. A ProjectStatusScreen model is supplied
 * through the abstract setRecyclerModel, and getRecyclerModel returns the recyclerModel field.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.items.ProjectStatusScreen;

import com.solvodex.app.common.ToolbarView;

public abstract class RecyclerToolbarBinding extends androidx.databinding.ViewDataBinding {
    protected ProjectStatusScreen recyclerModel;
    // Widget fields and locals
    public final RecyclerView recyclerView;
    public final ToolbarView toolbar;
    
    protected RecyclerToolbarBinding(Object bindingComponent, View root, int localFieldCount
    , RecyclerView recyclerView
    , ToolbarView toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    
    }
    
    public abstract void setRecyclerModel(ProjectStatusScreen viewModel);

    
    public ProjectStatusScreen getRecyclerModel() {
    
        return recyclerModel;
    
    }
}
