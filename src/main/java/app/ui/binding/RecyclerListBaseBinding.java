/*
 * Holds one RecyclerView and a ProjectItemsHolder model for subclasses that implement
 * setViewModel; MainTabProjectsBinding takes one of these as an included binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.projectlist.ProjectItemsHolder;

public abstract class RecyclerListBaseBinding extends ViewDataBinding {

    protected ProjectItemsHolder viewModel;

    public final RecyclerView recyclerView;

    protected RecyclerListBaseBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(ProjectItemsHolder ViewModel);

}
