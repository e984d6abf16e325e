/*
 * Declares the views of a search list screen: a frame, an included toolbar binding, an empty-state
 * text, a RecyclerView, a container layout and a search toolbar view. It also holds the search
 * view model variable. There is no inflate method here. getModel returns whatever a subclass
 * stored in mViewModel, null before that.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvodex.app.common.SearchToolbarView;

import app.dealers.search.DealerLocatorSearchViewModel;

public abstract class SearchListBinding extends ViewDataBinding {

    /**
     * Views
     */
    public final FrameLayout content;

    public final ProductItemBindingBase toolbarBinding;

    public final TextView emptyView;

    public final RecyclerView recyclerView;

    public final ConstraintLayout container;

    public final SearchToolbarView searchToolbar;

    /**
     * Variables
     */
    protected DealerLocatorSearchViewModel mViewModel;

    /**
     * Constructor
     */
    protected SearchListBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout rootFrame
            , ProductItemBindingBase toolbarBinding
            , TextView emptyView
            , RecyclerView recyclerView
            , ConstraintLayout container
            , SearchToolbarView searchToolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        // The constructor's rootFrame parameter is stored in the field named content.
        this.content = rootFrame;
        this.toolbarBinding = toolbarBinding;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.searchToolbar = searchToolbar;
    }

    public abstract void setModel(DealerLocatorSearchViewModel model);


    /**
     * Reads mViewModel, the field setModel's subclass is expected to fill.
     */
    public DealerLocatorSearchViewModel getModel() {

        return mViewModel;

    }
}
