/*
 * Holds the views of a search list screen bound to an AddProductScreen: a title, a container, a
 * nested binding used as the action bar, the result RecyclerView and a search toolbar. Subclasses
 * implement setViewModel, and getViewModel returns the stored value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvodex.app.common.SearchToolbarView;

import productsearch.AddProductScreen;

public abstract class SearchListBinding3 extends ViewDataBinding {


    // variables
    protected AddProductScreen viewModel;
    public final TextView titleView;
    public final FrameLayout container;
    /**
     * A nested binding, so the action bar's own views are reached through it.
     */
    public final ProductItemBindingBase actionBar;
    public final RecyclerView listView;
    public final SearchToolbarView searchToolbar;



    protected SearchListBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, FrameLayout container, ProductItemBindingBase actionBar, RecyclerView listView, SearchToolbarView searchToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.actionBar = actionBar;
        this.listView = listView;
        this.searchToolbar = searchToolbar;
    }
    public abstract void setViewModel(AddProductScreen ViewModel);

    /**
     * Returns the last stored view model, which is null until one is set.
     */
    public AddProductScreen getViewModel() {
        return viewModel;
    }
}
