/*
 * Abstract base for the projects tab screen. It holds three included sub-bindings (an empty-state
 * view, a list container and a tools row), a floating action button and a toolbar, all driven by a
 * ProjectListScreen model. A concrete subclass implements setModel and pushes parts of the model
 * into these children.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MainTabProjectsBaseBinding extends ViewDataBinding {
    @NonNull
    public final PairTextBinding emptyView;
    @NonNull
    public final RecyclerListBaseBinding listContainer;
    @NonNull
    public final ContentBinding2 toolsBinding;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final com.solvodex.app.common.ToolbarView toolbar;
    @Bindable
    protected app.projects.ProjectListScreen model;

    /**
     * All five children come already resolved from the layout, and the final fields fix them for
     * the binding's lifetime.
     */
    protected MainTabProjectsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         PairTextBinding emptyView, RecyclerListBaseBinding listContainer,
                                         ContentBinding2 toolsBinding,
                                         com.google.android.material.floatingactionbutton.FloatingActionButton fab,
                                         com.solvodex.app.common.ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.listContainer = listContainer;
        this.toolsBinding = toolsBinding;
        this.fab = fab;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the model and schedule a rebind that reaches the included bindings as
     * well.
     */
    public abstract void setModel(@Nullable app.projects.ProjectListScreen model);
}
