/*
 * Concrete binding for the product search screen. setViewModel stores a SearchScreen, and
 * executeBindings reads its toolbar model, empty-view model, search results and loading indicator.
 * It then updates the toolbar view, the included empty view, the result RecyclerView and the
 * progress bar. Each nested model is observed in its own slot whose change sets one dirty bit, and
 * bit 0x40 forces a full refresh. The included empty-view binding is invalidated, checked for
 * pending work and executed together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.model.Hidable;
import app.binding2.ViewBindingAdapters;
import app.binding2.ViewBindings;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionItem;
import app.res.LayoutIds;
import com.solvodex.app.common.SearchToolbarView;
import com.solvodex.app.product.ProductSearchActivity;
import productsearch.SearchResultsState;
import productsearch.SearchScreen;
import app.property.ViewModelHolder;
import searchtoolbar.SearchToolbarViewModel;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ProductSearchBinding extends SearchListBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are six binding slots in total. setIncludes states that the view at index 2
        // includes the empty-view layout, whose binding is stored at index 5 and passed to the
        // superclass as emptyView.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2
            , new String[]{"common_empty_view"}
            , new int[]{5}
            , new int[]{LayoutIds.commonEmptyView});
        sViewsWithIds = null;
    }

    /**
     * The bits are: 0x1 toolbar model, 0x2 empty-view model, 0x4 empty-view binding, 0x8 search
     * results, 0x10 view model, 0x20 loading indicator and 0x40 full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final MaterialProgressBar progressBar;


    public ProductSearchBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six entries: 0 root, 1 toolbar, 2 content frame, 3 result list, 4
        // progress bar and 5 the included empty-view binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProductSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 6
                , (FrameLayout) bindings[2]
                , (ProductItemBindingBase) bindings[5]
                , (RecyclerView) bindings[3]
                , (SearchToolbarView) bindings[1]
                );
        this.content.setTag(null);


        // Links the included empty-view binding to this binding as its container.
        setContainedBinding(this.emptyView);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.resultList.setTag(null);
        this.searchToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The included binding keeps its own dirty flags, so it is invalidated here as well.
        // hasPendingBindings likewise reports its pending work.
        this.emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((SearchScreen) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(SearchScreen ViewModel) {
        // Slot 4 observes the screen model itself. Its later property changes reach
        // onChangeViewModel and set the same bit 0x10.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductList((SearchToolbarViewModel) object, fieldId);
            case 1 :
                return onChangeResults((ImageLabelActionItem) object, fieldId);
            case 2 :
                return onChangeEmptyView((ProductItemBindingBase) object, fieldId);
            case 3 :
                return onChangeFilter((SearchResultsState) object, fieldId);
            case 4 :
                return onChangeViewModel((SearchScreen) object, fieldId);
            case 5 :
                return onChangeSearchState((HiddenToggleItem) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only for fieldId 0. Other field ids return false and cause no
     * rebind.
     */
    private boolean onChangeViewModel(SearchScreen searchScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResults(ImageLabelActionItem textItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchState(HiddenToggleItem HiddenToggleItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilter(SearchResultsState filter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductList(SearchToolbarViewModel viewModelHolders, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyView(ProductItemBindingBase model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchScreen viewModel = this.mViewModel;
        Boolean hidden = null;
        boolean hidden1 = false;
        Hidable loadingIndicator = null;
        List<ViewModelHolder> productList = null;
        SearchToolbarViewModel searchToolbar = null;
        ImageLabelActionItem emptyViewModel = null;
        Boolean hidden2 = null;
        SearchResultsState filter = null;
        boolean loadingHidden = false;

        // 0x7b is every bit except 0x4, so a change to the empty-view binding alone skips all
        // reads here and only the final executeBindingsOn runs. Each inner mask adds 0x40|0x10 to
        // one field's bit: 0x51 toolbar, 0x52 empty view, 0x58 results and 0x70 loading.
        if ((dirtyFlags & 0x7bL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchToolbar
                        searchToolbar = viewModel.getSearchToolbar();
                    }
                    updateRegistration(0, searchToolbar);


            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyViewModel
                        emptyViewModel = viewModel.getEmptyViewModel();
                    }
                    updateRegistration(1, emptyViewModel);


            }
            if ((dirtyFlags & 0x58L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.searchResults
                        filter = viewModel.getSearchResults();
                    }
                    updateRegistration(3, filter);

                // A null results state leaves hidden2 null, and safeUnbox turns null into false,
                // so the list is bound as not hidden.
                if (filter != null) {
                    // read searchResults.hidden
                    hidden2 = filter.isHidden();
                }



                // The item list is rebuilt from the results state on every pass that matches 0x58,
                // including when that state is null.
                productList = ProductSearchActivity.buildItemList(filter);
                hidden1 = ViewDataBinding.safeUnbox(hidden2);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingIndicator
                        loadingIndicator = viewModel.getLoadingIndicator();
                    }
                    updateRegistration(5, loadingIndicator);


                if (loadingIndicator != null) {
                    // read loadingIndicator.hidden
                    hidden = loadingIndicator.isHidden();
                }


                // The same null handling applies here: a missing loading indicator or a null
                // hidden value gives false, so the progress bar is bound as not hidden.
                loadingHidden = ViewDataBinding.safeUnbox(hidden);
            }
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // For example, a new SearchScreen sets 0x10, which every inner mask contains, so all
            // four models are re-read and all four views updated in this pass.
            this.emptyView.setModel(emptyViewModel);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            ViewBindings.bindHidden(this.progressBar, loadingHidden);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            ViewBindingAdapters.submitRecyclerItems(this.resultList, productList);
            ViewBindingAdapters.bindHiddenAnimated(this.resultList, hidden1);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.searchToolbar.setViewModel(searchToolbar);
        }
        // Runs unconditionally, so the included empty view applies the model set above, along with
        // any pending change of its own, in this pass.
        ViewDataBinding.executeBindingsOn(this.emptyView);
    }
}
