/*
 * Base for a binding over a screen with a title TextView, a RecyclerView and a toolbar, plus a
 * nullable ObjectCategoriesView model. The three views are set once from the subclass constructor.
 * A subclass implements setViewModel to store the model and schedule a rebind, and getViewModel
 * returns the last stored value, which is null until then.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.editplan.ObjectCategoriesView;

import com.solvodex.app.common.ToolbarView;

public abstract class AbstractToolbarBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ToolbarView toolbar;
    @Nullable
    protected ObjectCategoriesView viewModel;

    protected AbstractToolbarBinding(@Nullable Object bindingComponent, @NonNull View root,
        int localFieldCount, @NonNull TextView title,@NonNull RecyclerView recyclerView,@NonNull ToolbarView toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable ObjectCategoriesView ViewModel);

    public ObjectCategoriesView getViewModel() {
        return viewModel;
    }
}
