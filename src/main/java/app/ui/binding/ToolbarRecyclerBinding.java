/*
 * Concrete binding for a screen with a toolbar above a RecyclerView, where only the toolbar is
 * bound, with its model taken from the PageViewModel's toolbar. The page view model (local field
 * 1) and its toolbar model (local field 0) are both observed. Any change, or a new view model,
 * re-reads the toolbar and hands it to the toolbar view in the next executeBindings pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvodex.app.common.ToolbarView;

import app.content.ToolbarModel;
import app.page.PageViewModel;
import app.res.ViewIds;

public class ToolbarRecyclerBinding extends AbstractRecyclerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = null;
        // The recycler view has an id but no binding expression, so it is mapped to slot 2 through
        // this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.recycler_view, 2);
    }

    // one bit per observed field, 0x4 requests a full rebind
    private long dirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public ToolbarRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 root, 1 toolbar, 2 recycler view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
    }
    private ToolbarRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[2]
                , (ToolbarView) bindings[1]
                );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 toolbar, 0x2 page view model, 0x4 full rebind; only field id 0 marks a bit, and
     * other ids return false.
     */
    private boolean onChangeToolbarState(ToolbarModel ToolbarState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        return true;
    }
    private boolean onChangeListViewModel(PageViewModel ListViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        return true;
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
    protected void executeBindings() {
        // Flags are copied and cleared in one step under the lock.
        long DirtyFlags;
        synchronized(this) {
            DirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        PageViewModel ListViewModel = viewModel;
        ToolbarModel ToolbarState = null;

        // Mask 0x7 is every bit, so any flagged change re-reads the toolbar and moves its
        // registration to the current object, or drops it when the view model is null. Example:
        // the toolbar fires, giving flags 0x1, so the toolbar is re-read and set again on the
        // view.
        if ((DirtyFlags & 0x7L) != 0) {
            ToolbarState = ListViewModel != null ? ListViewModel.getToolbar() : null;
            updateRegistration(0, ToolbarState);
        }
        if ((DirtyFlags & 0x7L) != 0) {
            toolbar.setViewModel(ToolbarState);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the full-rebind bit, then schedules the pass.
                dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the toolbar and 1 the page view model, as registered; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarState((ToolbarModel) object, fieldId);
            case 1 :
                return onChangeListViewModel((PageViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the view model; any other id returns false.
        if (2 == variableId) {
            setViewModel((PageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PageViewModel ViewModel) {
        // Registration as local field 1 comes before the store, so later notifications from this
        // view model set bit 0x2.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
