/*
 * Binds one observable ButtonModel to a floating action button. The model arrives through setState
 * or through setVariable with id 2, and a listener is registered on it. Each change sets a bit in
 * dirtyFlags and asks for a rebind, and executeBindings takes and clears those bits under the
 * object's lock before pushing the model into the button through BindingDispatcher.bindImageState.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.button.ButtonModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabBinding2 extends FabBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = null;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces that with only
     * the full-invalidation bit 0x2, while bit 0x1 marks a model change.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;

    public FabBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds two views: index 0 is the root ConstraintLayout and index 1 is the
        // button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_ID_MAP));
    }

    private FabBinding2(DataBindingComponent bindingComponent, View root, Object... bindings) {
        super(bindingComponent, root, 1
            , (FloatingActionButton) bindings[1]
        );
        this.fab.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0 marks the model dirty; any other id is ignored and reported as no change.
     */
    private boolean onChangeFabModel(ButtonModel fabModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setState(ButtonModel state) {
        // Moves the slot 0 change listener from the previous model to this one, and a null model
        // only drops the old listener.
        updateRegistration(0, state);
        this.viewModel = state;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a change that arrives while binding sets fresh bits
            // for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        ButtonModel viewModel = this.viewModel;
        // 0x3 covers a model change (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            BindingDispatcher.bindImageState(this.fab, viewModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFabModel((ButtonModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setState((ButtonModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
