/*
 * Binds a ProductDetailsScreen to a single RecyclerView by handing the screen's list to a shared
 * adapter helper. The dirty flag gets set by setViewModel, or by a change notification from the
 * registered screen, and a rebind is then scheduled. executeBindings later takes a snapshot of the
 * flags, clears them and submits the list. The flags are read and written by both the binding pass
 * and the change callbacks, so every access happens inside synchronized(this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ItemListBinding extends ListBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;


    /* flag mapping
        flag 0 (0x1L): Items
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
    private long dirtyFlags = -1;

    /**
     * Finds one bound view (the RecyclerView, slot 0) under root, with no included layouts or
     * id-only views, and passes the mapped array to the private constructor.
     */
    public ItemListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemListBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[0]
        );
        // The tag only served to locate the view during mapping, so it is cleared once the view is
        // held in a field.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Starting fully dirty means the first pass always submits, even before a screen is set;
        // in that case it submits a null list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment: 0x2 alone already satisfies the 0x3 mask tested in
            // executeBindings, so earlier bits add nothing.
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
        // Accepts only variable id 2. Any other id returns false, which tells the caller this
        // layout does not hold that variable.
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
        // Registers the screen as observed field 0 and replaces any earlier registration, so the
        // screen's change callbacks arrive at onFieldChange with localFieldId 0.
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
        // Only fieldId 0 marks the list dirty. Any other property id returns false and triggers no
        // rebind.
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
        // Copying and clearing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.productdetails3.ProductDetailsScreen ViewModel = this.viewModel;
        List itemsItems = null;

        // Either bit triggers a fresh read: 0x1 (screen set or changed) or 0x2 (full
        // invalidation). With a null screen the list stays null, and null is submitted.
        if (((dirtyFlags & 0x3L) != 0)) {
                    if (ViewModel != null) {
                        // read ViewModel.getProducts()
                        itemsItems = ViewModel.getImages();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding2.ViewBindingAdapters.submitRecyclerItems(this.recyclerView, itemsItems);
        }
    }
}
