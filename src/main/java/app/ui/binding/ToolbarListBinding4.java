/*
 * Binds a PhotoGalleryContract to a screen with a toolbar view and a recycler list. The toolbar
 * view gets the contract's ToolbarModel, and the list is sent the contract's photo items. The bits
 * are 0x1 for the toolbar model, 0x2 for the contract and 0x4 for a full refresh. executeBindings
 * takes and clears them under the lock and updates only what those bits reach.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ViewBindingAdapters;
import app.content.ToolbarModel;
import app.photogallery.PhotoGalleryContract;
import app.roomdetails.photos.PhotoItem;

import com.solvodex.app.common.ToolbarView;

import java.util.List;

public class ToolbarListBinding4 extends ListToolbarBaseBinding {

    private static final IncludedLayouts INCLUDES =
            null;
    private static final SparseIntArray VIEW_IDS = null;

    private final ConstraintLayout rootLayout;


    private ToolbarListBinding4(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Slot 2 is the list, 1 the toolbar and 0 the root layout. The 2 passed up is the number
        // of observed local fields, while mapBindings is asked for 3 slots.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[2]
                , (ToolbarView) bindings[1]
        );

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        list.setTag(null);
        toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ToolbarListBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private long dirtyFlags = -1L;


    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
                case 2 :
                    setViewModel((PhotoGalleryContract) variable);
                    break;
                default :
                    variableSet = false;
                    break;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(PhotoGalleryContract viewModel) {
        // Observes the contract as local field 1, so changes from a contract set earlier stop
        // marking this binding dirty.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ToolbarModel viewModelToolbar = null;
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        List<PhotoItem> AppContentViewModelDataItems = null;
        PhotoGalleryContract viewModel = this.viewModel;
        // The toolbar model is re-read for any pending bit, and field 0 is re-registered on it, or
        // cleared when it is null.
        if (((dirtyFlags & 0x7L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getToolbar()
                    viewModelToolbar = viewModel.getToolbar();
                }
                updateRegistration(0, viewModelToolbar);


                // Example: a toolbar model change sets only 0x1, which misses 0x6, so the items
                // are not fetched and the list is not resubmitted. A new contract (0x2) reaches
                // both the list and the toolbar.
                if (((dirtyFlags & 0x6L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.getItems()
                            AppContentViewModelDataItems = viewModel.getItems();
                        }
                }
        }
        if (((dirtyFlags & 0x6L) != 0)) {
            ViewBindingAdapters.submitRecyclerItems(this.list, AppContentViewModelDataItems);
        }
        if (((dirtyFlags & 0x7L) != 0)) {
                // Uses the wider 0x7 mask, so the toolbar view is refreshed on a contract change,
                // a toolbar model change or a full refresh.
                this.toolbar.setViewModel(viewModelToolbar);
        }

    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarModel) object, fieldId);
            case 1 :
                return onChangeViewModel((PhotoGalleryContract) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarModel Toolbar, int fieldId) {
        // Only fieldId 0 counts as a change; any other property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PhotoGalleryContract ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
