/*
 * Abstract binding that exposes a RecyclerView and a ToolbarView as public final fields, set once
 * in the constructor, and keeps a protected RoomConfiguratorViewModel that subclasses bind through
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import brarorex.RoomConfiguratorViewModel;

import com.solvodex.app.common.ToolbarView;

public abstract class RecyclerToolbarBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final ToolbarView toolbar;
    protected RoomConfiguratorViewModel viewModel;

    protected RecyclerToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(RoomConfiguratorViewModel viewModel);

}
