/*
 * Abstract binding base for a search screen layout. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding and keeps the content frame, the
 * included empty-view binding, the result list and the search toolbar as public final fields.
 * ProductSearchBinding's setViewModel stores the SearchScreen in mViewModel, which getViewModel
 * returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvodex.app.common.SearchToolbarView;
import productsearch.SearchScreen;

/**
 * Instance of the abstract class is not of the exact same type as binding object
 */
public abstract class SearchListBinding2 extends ViewDataBinding {

    protected SearchScreen mViewModel;
    protected SearchListBinding2(Object bindingComponent, View root, int localFieldCount, FrameLayout searchContainer, ProductItemBindingBase emptyView, RecyclerView resultList, SearchToolbarView searchToolbar) {
            super(bindingComponent, root, localFieldCount);
            // The searchContainer argument is exposed under the field name content.
            this.content = searchContainer;
            this.emptyView = emptyView;
            this.resultList = resultList;
            this.searchToolbar = searchToolbar;
        }
        public final FrameLayout content;
        public final ProductItemBindingBase emptyView;
      public final RecyclerView resultList;
  public final SearchToolbarView searchToolbar;

    public abstract void setViewModel( SearchScreen ViewModel);


    public SearchScreen getViewModel() {

        return mViewModel;

    }
}
