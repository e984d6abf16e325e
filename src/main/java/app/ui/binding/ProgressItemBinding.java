/*
 * Binds a LoadingItem to a FrameLayout holding a ProgressBar and a status TextView. The frame's
 * enabled state and the text come from the LoadingItem. The progress bar and the text's visibility
 * and clickability follow the HiddenToggleItem from getLoading(). The LoadingItem is watched in
 * observer slot 1 with bit 2, the HiddenToggleItem in slot 0 with bit 1, and bit 4 stands for full
 * invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding2.BindingDispatcher;
import app.form.HiddenToggleItem;
import app.binding2.BindingAdapters;
import app.ui3.LoadingItem;

public class ProgressItemBinding extends ProgressTextBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout frameLayout;
    // Bits of the observed values that changed since the last executeBindings()
    private long dirtyFlags = -1L;

    public ProgressItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns three views: the frame at index 0, the status text at 1 and the
        // progress bar at 2. The 2 passed to the parent is the count of observer slots, not of
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProgressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ProgressBar) bindings[2]
                , (TextView) bindings[1]

        );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);

        this.progressBar.setTag(null);

        this.statusText.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChangeStateModel(HiddenToggleItem stateModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemModel(LoadingItem itemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int visible = 0;
        LoadingItem itemModel = this.viewModel;
        Boolean enabled;
        boolean enabled1 = false;
        HiddenToggleItem viewModel = null;
        Boolean hidden;
        boolean hidden1 = false;

        // Mask 7 matches any set bit, so the HiddenToggleItem is re-read and its observer moved on
        // every pass. A null LoadingItem or a null isHidden() gives hidden1 false, which leaves
        // the status text invisible and not clickable.
        if ((dirtyFlags & 7L) != 0) {

            if (itemModel != null) {
                viewModel = itemModel.getLoading();
            }
            this.updateRegistration(0, viewModel);

            hidden = viewModel != null ? viewModel.isHidden() : null;
            hidden1 = androidx.databinding.ViewDataBinding.safeUnbox(hidden);
            if ((dirtyFlags & 7L) != 0) {
                if (hidden1) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // The status text is shown and clickable only while isHidden() is true. Otherwise it
            // keeps its space but is not drawn.
            visible = hidden1 ? View.VISIBLE : View.INVISIBLE;
            // Mask 6 leaves out bit 1. A change only in the HiddenToggleItem therefore updates the
            // progress bar and the status text's visibility and clickability, but does not re-read
            // isEnabled() or rebind the frame and text state.
            if ((dirtyFlags & 6L) != 0) {

                enabled = itemModel != null ? itemModel.isEnabled() : null;
                // With a null LoadingItem, enabled1 stays false and bindEnabled receives false.
                enabled1 = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            }
        }
        if ((dirtyFlags & 6L) != 0) {

            BindingAdapters.bindEnabled(this.frameLayout, enabled1);

            BindingDispatcher.bindTextState(this.statusText, itemModel);
        }
        if ((dirtyFlags & 7L) != 0) {

            BindingAdapters.bindItemModel(this.progressBar, viewModel);

            this.statusText.setClickable(hidden1);

            this.statusText.setVisibility(visible);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks, so a full invalidation rebinds all three views.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStateModel((HiddenToggleItem) object, fieldId);
            case 1:
                return onChangeItemModel((LoadingItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((LoadingItem) viewModel);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LoadingItem viewModel) {
        // Watches the new LoadingItem in slot 1 and marks bit 2, which both masks contain, so the
        // next pass rebinds everything derived from it.
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
