/*
 * Binding for a layout of a root ConstraintLayout and a LinearLayout, with no bound variables and
 * no observed models. The only dirty bit, 0x1, comes from invalidateAll, and executeBindings just
 * clears it, so hasPendingBindings is false after the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class ContainerBinding extends LinearContainerBinding {
    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        // The LinearLayout is found by id into slot 1 of two; the root takes slot 0.
        viewIdToIndex.put(ViewIds.linearContainer, 1);
    }

    private final ConstraintLayout rootLayout;

    // Bit set of pending rebinds; this layout has no bound variables
    private long dirtyFlags = -1;

    public ContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdToIndex));
    }

    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so nothing is ever registered and onFieldChange has no slot to
        // handle.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so clearing the flags under the lock is all this pass does.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
