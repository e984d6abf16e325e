/*
 * Holds a floating add button, a RecyclerView and a toolbar for a screen backed by a
 * ProjectPhotosScreen. Subclasses implement setViewModel, and getViewModel returns whatever the
 * viewModel field holds, which is null until a subclass assigns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvodex.app.common.ToolbarView;
import project.photos.ProjectPhotosScreen;

public abstract class FabListBaseBinding extends ViewDataBinding {

    protected ProjectPhotosScreen viewModel;

    protected FabListBaseBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, FloatingActionButton addButton,
                                      RecyclerView recyclerView, ToolbarView toolbar) {
        // _localFieldCount is the number of observable slots a subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public final FloatingActionButton addButton;
    public final RecyclerView recyclerView;
    public final ToolbarView toolbar;
    public abstract void setViewModel(ProjectPhotosScreen ViewModel);

    public ProjectPhotosScreen getViewModel() {
        return viewModel;
    }
}
