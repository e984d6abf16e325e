/*
 * Binds the product search screen to an AddProductScreen. It covers a search toolbar, a recycler
 * list of results, a loading bar, a title text and an included layout that receives the screen's
 * empty-view model. The screen and five objects reached through it each own a registration slot
 * and a bit in mDirtyFlags; setViewModel or a field-change callback sets a bit and schedules
 * executeBindings, which re-reads only the getters those bits affect. The included binding is
 * contained by this one: invalidateAll and hasPendingBindings pass through to it, and every pass
 * ends by running its bindings after its model is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.property.ViewModelHolder;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionItem;
import app.binding.model.Hidable;
import app.res.LayoutIds;

import com.solvodex.app.common.SearchToolbarView;
import com.solvodex.app.product.ProductSearchActivity;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import productsearch.AddProductScreen;
import productsearch.SearchResultsState;
import searchtoolbar.SearchToolbarViewModel;

/** Binding for the product search layout. */
public class ProductSearchBinding2 extends SearchListBinding3 {
    /**
     * Describes the single included layout; it is filled in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root view at binding index 0.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Loading bar at binding index 4; it is shown or hidden by the loading indicator.
     */
    private final MaterialProgressBar loadingProgress;

    /**
     * Bits are 0x1 search toolbar, 0x2 empty view model, 0x4 add-product button, 0x8 included
     * binding, 0x10 search results, 0x20 screen, 0x40 loading indicator and 0x80 full refresh.
     */
    private long mDirtyFlags = -1;

    public ProductSearchBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven bindings are mapped, indices 0 to 6; index 6 is the included layout's binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 5 is the screen itself and shares bit 0x20 with setViewModel; that bit is in every read
     * mask, so all getters are re-read.
     */
    private boolean onChangeViewModelLoading(AddProductScreen viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is the add-product button model, which is applied to the title view.
     */
    private boolean onChangeEmptyState(ButtonModel emptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is the empty view model, which is handed to the included binding.
     */
    private boolean onChangeListItems(ImageLabelActionItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is the loading indicator.
     */
    private boolean onChangeFooter(HiddenToggleItem footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is the search results, which feed both the list items and the list's hidden state.
     */
    private boolean onChangeProductInfo(SearchResultsState productInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is the search toolbar model.
     */
    private boolean onChangeSearchQuery(SearchToolbarViewModel searchQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3's bit 0x8 appears in no mask read by executeBindings, so it only makes
     * hasPendingBindings true.
     */
    private boolean onChangeToolbar(ProductItemBindingBase toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since that binding runs inside this
        // binding's pass.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        AddProductScreen viewModel = this.viewModel;
        SearchToolbarViewModel searchToolbarViewModel;
        ButtonModel addProductButton;
        List<ViewModelHolder> listViewItems;
        boolean searchResultsHidden;
        boolean loadingHidden;
        ImageLabelActionItem emptyViewModel;

        // 0xf7 is every bit except 0x8.
        if ((dirtyFlags & 0xf7L) != 0) {
            // 0xa1 means toolbar, screen or full refresh.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    searchToolbarViewModel = viewModel.getSearchToolbar();
                } else {
                    searchToolbarViewModel = null;
                }
                updateRegistration(0, searchToolbarViewModel);
            } else {
                searchToolbarViewModel = null;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (viewModel != null) {
                    emptyViewModel = viewModel.getEmptyViewModel();
                } else {
                    emptyViewModel = null;
                }
                updateRegistration(1, emptyViewModel);
            } else {
                emptyViewModel = null;
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                if (viewModel != null) {
                    addProductButton = viewModel.getAddProductToProjectButton();
                } else {
                    addProductButton = null;
                }
                updateRegistration(2, addProductButton);
            } else {
                addProductButton = null;
            }
            // 0xb0 means results, screen or full refresh. Example: the results object reports a
            // change, so flags are 0x10. Only this branch runs, and at the end only the list's
            // items and visibility are updated, along with the included binding's own pass.
            if ((dirtyFlags & 0xb0L) != 0) {
                SearchResultsState searchResults;
                if (viewModel != null) {
                    searchResults = viewModel.getSearchResults();
                } else {
                    searchResults = null;
                }
                updateRegistration(4, searchResults);
                // A null results object gives a null Boolean, which safeUnbox turns into false, so
                // the list counts as not hidden.
                Boolean searchResultsIsHidden = searchResults != null ? searchResults.isHidden() : null;
                // The item list is built from the results even when they are null, and whatever it
                // returns is submitted as is.
                listViewItems = ProductSearchActivity.buildItemList(searchResults);
                searchResultsHidden = ViewDataBinding.safeUnbox(searchResultsIsHidden);
            } else {
                searchResultsHidden = false;
                listViewItems = null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                Hidable loadingIndicator;
                if (viewModel != null) {
                    loadingIndicator = viewModel.getLoadingIndicator();
                } else {
                    loadingIndicator = null;
                }
                updateRegistration(6, loadingIndicator);
                // The same rule applies here: a missing indicator or a null flag means the bar is
                // not hidden.
                loadingHidden = ViewDataBinding.safeUnbox(loadingIndicator != null ? loadingIndicator.isHidden() : null);
            } else {
                loadingHidden = false;
            }
        } else {
            emptyViewModel = null;
            searchToolbarViewModel = null;
            loadingHidden = false;
            addProductButton = null;
            searchResultsHidden = false;
            listViewItems = null;
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // Each view update uses the same mask as its getter, so values left null by skipped
            // branches never reach a view.
            BindingDispatcher.bindTextState(this.titleView, addProductButton);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // The included binding's views are refreshed by the executeBindingsOn call at the end
            // of this pass.
            this.actionBar.setModel(emptyViewModel);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ViewBindings.bindHidden(this.loadingProgress, loadingHidden);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            // Items are submitted before the visibility change is animated.
            ViewBindingAdapters.submitRecyclerItems(this.listView, listViewItems);
            ViewBindingAdapters.bindHiddenAnimated(this.listView, searchResultsHidden);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.searchToolbar.setViewModel(searchToolbarViewModel);
        }
        // Runs on every pass, so pending work in the included binding, including the model just
        // set, is applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.actionBar);
    }

    @Override
    public void invalidateAll() {
        // Sets only 0x80, which is in every mask, and also invalidates the included binding so it
        // refreshes too.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        this.actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchQuery((SearchToolbarViewModel) object, fieldId);
            case 1 :
                return onChangeListItems((ImageLabelActionItem) object, fieldId);
            case 2 :
                return onChangeEmptyState((ButtonModel) object, fieldId);
            case 3 :
                return onChangeToolbar((ProductItemBindingBase) object, fieldId);
            case 4 :
                return onChangeProductInfo((SearchResultsState) object, fieldId);
            case 5 :
                return onChangeViewModelLoading((AddProductScreen) object, fieldId);
            case 6 :
                return onChangeFooter((HiddenToggleItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 is recognised; other ids return false.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((AddProductScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AddProductScreen viewModel) {
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    private ProductSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 7 observable slots, with ids 0 to 6. Views are taken by binding index: title
        // at 5, container at 2, included binding at 6, list at 3 and toolbar at 1.
        super(bindingComponent, root, 7
            , (TextView) bindings[5]
            , (FrameLayout) bindings[2]
            , (ProductItemBindingBase) bindings[6]
            , (RecyclerView) bindings[3]
            , (SearchToolbarView) bindings[1]
            );
        this.titleView.setTag(null);
        this.container.setTag(null);
        // Makes this binding the container of the included one, so the included binding's rebind
        // requests go through this binding.
        this.setContainedBinding(actionBar);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingProgress = (MaterialProgressBar) bindings[4];
        this.loadingProgress.setTag(null);
        this.listView.setTag(null);
        this.searchToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Only need to create the bindings object once.
    static {
        // Seven binding indices. setIncludes records that the view at index 2 holds one include of
        // common_empty_view, whose binding goes to index 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2
            , new String[] {"common_empty_view"}
            , new int[] {6}
            , new int[] {LayoutIds._common_empty_view});
        sViewsWithIds = null;
    }
}
