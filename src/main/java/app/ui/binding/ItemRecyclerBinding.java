/*
 * Binds a ProductDetailsScreen's list to one RecyclerView through the shared adapter helper.
 * setViewModel, or a change notification from the registered screen, ORs in a dirty bit and
 * requests a rebind. executeBindings takes a snapshot of the bits, clears them under the binding's
 * lock, reads the list and submits it. Every access to dirtyFlags is synchronized on the binding,
 * because change callbacks and the binding pass both touch it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ItemRecyclerBinding extends ListBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;


    /* flag mapping
        flag 0 (0x1L): Items
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
    private long dirtyFlags = -1;

    /**
     * mapBindings looks under root for exactly one bound view, the RecyclerView at index 0. No
     * includes or id-only views are involved.
     */
    public ItemRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemRecyclerBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[0]
        );
        // Clearing the tag that was used to find the view during mapping.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The initial invalidation makes the first executeBindings submit, with a null list if no
        // screen has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 outright is enough, because executeBindings tests the combined 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one handled. Any other id returns false and nothing is stored.
        if (2 == variableId) {
            setViewModel((app.productdetails3.ProductDetailsScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.productdetails3.ProductDetailsScreen ViewModel) {
        // Moves the observer in slot 0 to the new screen, possibly null. Later notifications from
        // that screen then arrive as localFieldId 0.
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
                return onChangeItems((app.productdetails3.ProductDetailsScreen) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(app.productdetails3.ProductDetailsScreen Items, int fieldId) {
        // Reacts only to fieldId 0. Other property ids leave the flags unchanged and return false.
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
        // Snapshot and reset in one locked step, so bits set during binding survive for the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.productdetails3.ProductDetailsScreen ViewModel = this.viewModel;
        List itemsItems = null;

        // Reads the list only when bit 0 or bit 1 is set. A null screen leaves itemsItems null.
        if (((dirtyFlags & 0x3L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.getProducts()
                        itemsItems = ViewModel.getImages();
                    }
        }
        // Same 0x3 mask, so the adapter helper receives exactly the list read just above.
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding2.ViewBindingAdapters.submitRecyclerItems(this.recyclerView, itemsItems);
        }
    }
}
