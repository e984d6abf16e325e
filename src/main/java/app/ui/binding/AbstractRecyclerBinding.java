/*
 * Base for a page binding with a RecyclerView, a toolbar and a nullable PageViewModel. The views
 * are fixed at construction, a subclass implements setViewModel to store the model and schedule a
 * rebind, and getViewModel returns the last stored model, or null until one is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.page.PageViewModel;

import com.solvodex.app.common.ToolbarView;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ToolbarView toolbar;
    @Nullable
    protected PageViewModel viewModel;

    protected AbstractRecyclerBinding(@Nullable Object bindingComponent, @NonNull View root,
        int localFieldCount, @NonNull RecyclerView recyclerView,@NonNull ToolbarView toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable PageViewModel ViewModel);

    public PageViewModel getViewModel() {
        return viewModel;
    }
}
