/*
 * Binds a dealer search view model onto a search toolbar, an included header binding, an
 * empty-state text, a scrolling results list and a progress bar. Setting the model, or a change in
 * one of its observed parts, sets a bit in a dirty mask and requests a rebind. executeBindings
 * takes and clears the mask and refreshes only the views whose inputs changed. Nested objects are
 * re-read from the model and re-registered on fixed listener slots each time their owners change,
 * so the listeners follow replaced instances. The included binding is invalidated, polled and
 * executed along with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvodex.app.common.SearchToolbarView;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.binding2.TextBindings;
import app.binding2.ViewBindingAdapters;
import app.binding2.ViewBindings;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionItem;
import app.binding.model.Hidable;
import app.res.LayoutIds;
import app.dealers.search.DealerLocatorSearchViewModel;
import icontext.IconTextModel;
import app.dealers.search.SearchResultsModel;
import searchtoolbar.SearchToolbarViewModel;
import app.text2.TextItem;

public class SearchResultsBinding extends SearchListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The content frame at index 2 includes common_empty_view, whose binding is stored at
        // index 7. The id table is null because every mapped index from 0 to 7 is reached through
        // an include or a tag, with none found by id alone.
        sIncludes.setIncludes(2, new String[] {"common_empty_view"}, new int[] {7}, new int[] {LayoutIds.common_empty_view});
        sViewsWithIds = null;
    }
    // views
    private final NestedScrollView scrollView;
    private final MaterialProgressBar progressBar;

    public SearchResultsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven is the number of listener slots, matching cases 0 to 6 in onFieldChange. The casts
        // decide which mapped index becomes each inherited view field.
        super(bindingComponent, root, 7
            , (FrameLayout) bindings[2]
            , (ProductItemBindingBase) bindings[7]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (SearchToolbarView) bindings[1]
            );
        this.content.setTag(null);
        // The included binding from index 7 is registered as contained instead of having a tag
        // cleared like the plain views.
        setContainedBinding(this.toolbarBinding);
        this.emptyView.setTag(null);
        this.scrollView = (NestedScrollView) bindings[3];
        this.scrollView.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[6];
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.container.setTag(null);
        this.searchToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit and is part of every mask in executeBindings, so
                // the first pass and any later invalidation rebind every view.
                dirtyFlags = 0x80L;
        }
        // Also marks the included binding fully dirty, since its flags are kept separately.
        toolbarBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 2, the search model; any other id returns false.
        if (2 == variableId) {
            setModel((DealerLocatorSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(DealerLocatorSearchViewModel Model) {
        // Slot 5 listens to the model itself. Its bit 0x20 appears in every read mask, so a new
        // model re-reads the filters, header, results and loading state.
        updateRegistration(5, Model);
        this.mViewModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots are 0 filters, 1 header, 2 empty-state text, 4 results, 5 model and 6 loading
        // indicator. Each handler sets bit 1 << slot only for a change reported under field id 0.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilters((SearchToolbarViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelHeader((ImageLabelActionItem) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyState((TextItem) object, fieldId);
            case 3 :
                return onChangeEmptyViewModel((ProductItemBindingBase) object, fieldId);
            case 4 :
                return onChangeViewModelResults((SearchResultsModel) object, fieldId);
            case 5 :
                return onChangeViewModelState((DealerLocatorSearchViewModel) object, fieldId);
            case 6 :
                return onChangeViewModelLoading((HiddenToggleItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilters(SearchToolbarViewModel ViewModelFilters, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeader(ImageLabelActionItem ViewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyViewModel(ProductItemBindingBase EmptyViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(TextItem ViewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(HiddenToggleItem ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResults(SearchResultsModel ViewModelResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(DealerLocatorSearchViewModel ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the lock so that changes arriving during this
            // pass set new bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DealerLocatorSearchViewModel ViewModel = mViewModel;
        SearchToolbarViewModel ViewModelFiltersValue = null;
        ImageLabelActionItem ViewModelHeaderValue = null;
        TextItem ViewModelEmptyStateValue = null;
        boolean ViewModelLoadingValueIsHidden = false;
        List<IconTextModel> ViewModelResultsValueItemList = null;
        boolean ViewModelResultsModelValueIsHidden = false;

        // 0xf7 holds every bit that any read depends on. When none is set, the values keep their
        // null and false initial values and no view update runs.
        if ((dirtyFlags & 0xf7L) != 0) {
            // 0xa1 combines the filters slot 0x1 with the model bit 0x20 and the full-refresh bit
            // 0x80. A null model registers null, which leaves slot 0 without a listener.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.filters
                    ViewModelFiltersValue = ViewModel.getFilters();
                }
                updateRegistration(0, ViewModelFiltersValue);
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.header
                    ViewModelHeaderValue = ViewModel.getHeader();
                }
                updateRegistration(1, ViewModelHeaderValue);
            }
            // 0xb4 adds the empty-state slot 0x4 to the results bits because the empty-state text
            // is read through the results model. A change on the empty-state text alone therefore
            // re-reads and re-registers the results model too.
            if ((dirtyFlags & 0xb4L) != 0) {
                SearchResultsModel ViewModelResultsModel = null;
                if (ViewModel != null) {
                    // read ViewModel.results
                    ViewModelResultsModel = ViewModel.getResults();
                }
                updateRegistration(4, ViewModelResultsModel);
                // 0xb0 leaves out 0x4, so an empty-state-only change updates the text without
                // touching the scroll view or resubmitting the list. With a null results model the
                // list stays null and hidden unboxes to false.
                if ((dirtyFlags & 0xb0L) != 0) {
                    Boolean ViewModelResultsModelIsHidden = null;
                    if (ViewModelResultsModel != null) {
                        ViewModelResultsModelIsHidden = ViewModelResultsModel.isHidden();
                        ViewModelResultsValueItemList = ViewModelResultsModel.getItemList();
                    }
                    ViewModelResultsModelValueIsHidden = ViewDataBinding.safeUnbox(ViewModelResultsModelIsHidden);
                }
                // The empty state is read on every 0xb4 hit, not only on 0xb0, because the
                // empty-state text binding below runs under 0xb4.
                if (ViewModelResultsModel != null) {
                    // read ViewModelResultsModel.emptyState
                    ViewModelEmptyStateValue = ViewModelResultsModel.getEmptyState();
                }
                updateRegistration(2, ViewModelEmptyStateValue);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                Hidable ViewModelLoadingValue = null;
                if (ViewModel != null) {
                    // read ViewModel.getLoadingIndicator()
                    ViewModelLoadingValue = ViewModel.getLoadingIndicator();
                }
                updateRegistration(6, ViewModelLoadingValue);
                // A null model or indicator unboxes to false for the progress bar's hidden state.
                ViewModelLoadingValueIsHidden = ViewDataBinding.safeUnbox(ViewModelLoadingValue != null ? ViewModelLoadingValue.isHidden() : null);
            }
        }
        if((dirtyFlags & 0xa2L) != 0) {
            // The header value goes to the included binding, which applies it when
            // executeBindingsOn runs at the end of this method.
            toolbarBinding.setModel(ViewModelHeaderValue);
        }
        if((dirtyFlags & 0xb4L) != 0) {
            TextBindings.bindText(emptyView, ViewModelEmptyStateValue);
        }
        if((dirtyFlags & 0xb0L) != 0) {
            // The scroll view's visibility and the list contents change together, and only when
            // the results model, the model or a full refresh fired.
            ViewBindingAdapters.bindHiddenAnimated(scrollView, ViewModelResultsModelValueIsHidden);
            ViewBindingAdapters.submitRecyclerItems(recyclerView, ViewModelResultsValueItemList);
        }
        if((dirtyFlags & 0xe0L) != 0) {
            ViewBindings.bindHidden(progressBar, ViewModelLoadingValueIsHidden);
        }
        if((dirtyFlags & 0xa1L) != 0) {
            searchToolbar.setViewModel(ViewModelFiltersValue);
        }
        // Executes the included binding's own pending updates after it received its model above.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
