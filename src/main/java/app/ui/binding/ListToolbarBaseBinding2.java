/*
 * Holds a RecyclerView and a toolbar for a screen driven by a FaqPresenter. Subclasses implement
 * setViewModel, and getViewModel returns the stored presenter, which is null until one is
 * assigned.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvodex.app.common.ToolbarView;
import app.norlario.FaqPresenter;

public abstract class ListToolbarBaseBinding2 extends ViewDataBinding {

    protected FaqPresenter viewModel;

    public final RecyclerView recyclerView;
    public final ToolbarView toolbar;

    protected ListToolbarBaseBinding2(Object _bindingComponent, View _root,
                                      int _localFieldCount, RecyclerView recyclerView,
                                      ToolbarView toolbar) {
        // Passes the number of observable slots the subclass uses up to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(FaqPresenter ViewModel);


    public FaqPresenter getViewModel() {

        return viewModel;

    }
}
