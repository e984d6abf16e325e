/*
 * Concrete binding for a layout whose root ConstraintLayout holds one RecyclerView, found by id.
 * It keeps a ProductContent model field but binds no data: executeBindings only clears the dirty
 * flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productlist.ProductContent;
import app.res.ViewIds;

public class RecyclerItemBinding extends RecyclerBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list is mapped into slot 1 of the 2-slot bindings array, and slot 0 is the root.
        sViewsWithIds.put(ViewIds.ITEM_LIST, 1);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks an item model change and 0x2 marks full invalidation. The constructor's
     * invalidateAll replaces the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1;

    public RecyclerItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole pass, so hasPendingBindings turns false
        // once it has run.
        synchronized (this) {
            mDirtyFlags = 0l;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2l;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
            case 0:
                return onChangeItemModel((ProductContent) object, fieldId);
        }
    }

    private boolean onChangeItemModel(ProductContent itemModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1; other ids return false.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 2 routes to setItemModel; other ids return false.
            case 2:
                setItemModel((ProductContent) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setItemModel(ProductContent itemModel) {
        // Stores the model in the inherited field without registering it, setting a dirty bit or
        // requesting a rebind.
        mItemModel = itemModel;
    }
}
