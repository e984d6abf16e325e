/*
 * Binds a project-status screen to a toolbar view and a RecyclerView. setRecyclerModel stores the
 * screen and sets bit 0x4. executeBindings reads the toolbar model and the status-list holder from
 * the screen, registers both so their changes set bits 0x1 and 0x2, and pushes the holder's item
 * list into the RecyclerView. With no included layout, pending work depends on mDirtyFlags alone.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ToolbarModel;
import app.items.ProjectStatusItem;
import app.items.ProjectStatusList;
import app.items.ProjectStatusScreen;
import app.binding2.VisibilityBindingAdapters;

import com.solvodex.app.common.ToolbarView;

import java.util.List;

public class ListToolbarBinding extends RecyclerToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // There are no includes and no id lookups; the three views are found by binding index
        // only.
        INCLUDES = null;
        VIEW_IDS = null;
    }
    /**
     * 0x1 is the toolbar model (slot 0), 0x2 the list holder (slot 1), 0x4 the screen (slot 2) and
     * 0x8 a full rebind. The constructor's invalidateAll replaces the initial all-ones value with
     * 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public ListToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    private ListToolbarBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 3
                , (RecyclerView) bindings[2], (ToolbarView) bindings[1]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True whenever any bit is set; there is no child binding to poll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change during the pass sets a new bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProjectStatusScreen viewModel = this.recyclerModel;
        List<ProjectStatusItem> viewModelListItem = null;
        ToolbarModel viewModelToolbar;

        // 0xf covers every bit. The toolbar mask 0xd is 0x1, 0x4 and 0x8, and the list mask 0xe is
        // 0x2, 0x4 and 0x8. For example, a holder change sets 0x2, which matches only 0xe, so the
        // toolbar is left untouched.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        viewModelToolbar = viewModel.getToolbar();
                    } else {
                        viewModelToolbar = null;
                    }
                    updateRegistration(0, viewModelToolbar);
                } else {
                    viewModelToolbar = null;
                }

                if ((dirtyFlags & 0xeL) != 0) {
                    ProjectStatusList viewModelItemList;
                    if (viewModel != null) {
                        viewModelItemList = viewModel.getProjectStatuses();
                    } else {
                        viewModelItemList = null;
                    }
                    // The holder is what gets registered. The item list read from it is passed on
                    // as a plain value, so it reaches the RecyclerView only when the holder, the
                    // screen or a full rebind marks 0xe.
                    updateRegistration(1, viewModelItemList);

                    // A null screen or holder leaves the item list null, and that null is still
                    // submitted below.
                    if (viewModelItemList != null) {
                        viewModelListItem = viewModelItemList.getItemList();
                    }
                }
        } else {
            viewModelToolbar = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            VisibilityBindingAdapters.submitRecyclerItems(this.recyclerView, viewModelListItem);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.toolbar.setViewModel(viewModelToolbar);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, because it is part of both masks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar0((ToolbarModel) object, fieldId);
            case 1 :
                return onChangeList1((ProjectStatusList) object, fieldId);
            case 2 :
                return onChangeViewModel((ProjectStatusScreen) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar0(ToolbarModel ToolbarModel0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList1(ProjectStatusList ItemList1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ProjectStatusScreen ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setRecyclerModel((ProjectStatusScreen) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Slot 2 is registered before the screen is stored, so the screen's own changes set 0x4. That
     * bit is in both masks, so a new screen refetches the toolbar and the list.
     */
    @Override
    public void setRecyclerModel(@Nullable ProjectStatusScreen ViewModel) {
        updateRegistration(2, ViewModel);
        this.recyclerModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
