/*
 * Binds a ProjectItemsHolder to a FrameLayout container that wraps a RecyclerView. The holder's
 * hidden flag drives the container through bindHidden, and its items are submitted to the list.
 * setViewModel or a change reported by the holder sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes both bits under the lock and rebinds everything when either is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.projectlist.ProjectItemsHolder;
import app.projectlist.ProjectListItem;
import app.binding2.BindingAdapters;
import app.binding2.VisibilityBindingAdapters;

import java.util.List;

public class HiddenListBinding extends RecyclerListBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEWS = null;

    // Pending change bits: 0x1 for the model, 0x2 requests a full rebind.
    private long dirtyFlags = -1L;
    private final FrameLayout container;

    public HiddenListBinding(DataBindingComponent bindingComponent,
                        View root) {
        // Two view slots: 0 the container, 1 the RecyclerView. There are no includes or id-only
        // views, so both static tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_VIEWS));
    }

    private HiddenListBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One observable local field, the holder, registered under id 0.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((ProjectItemsHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ProjectItemsHolder ViewModel) {
        // Registering under id 0 moves the change listener from the previous holder to this one,
        // so the old holder can no longer mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ProjectItemsHolder) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ProjectItemsHolder object, int fieldId) {
        // Only field id 0 sets the bit; other property ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock sends any change made during binding to the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean modelHidden = null;
        ProjectItemsHolder model = viewModel;
        boolean modelHiddenUnboxModelHiddenFalse = false;
        List<ProjectListItem> modelItems = null;

        // Mask 0x3 covers both bits, so a new holder, a holder change and a full rebind take the
        // same path. With a null holder, null items are submitted and the container is bound as
        // not hidden.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.hidden
                    modelHidden = model.isHidden();
                    // read model.items
                    modelItems = model.getItems();
                }

                // unbox model.hidden, null counts as false
                modelHiddenUnboxModelHiddenFalse = ViewDataBinding.safeUnbox(modelHidden);
        }
        // Uses the same 0x3 mask as the read block, so the values pushed here are always the ones
        // just read.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.bindHidden(this.container, modelHiddenUnboxModelHiddenFalse);
            VisibilityBindingAdapters.submitRecyclerItems(this.recyclerView, modelItems);
        }
    }
}
