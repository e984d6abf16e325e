/*
 * Binds a RegionPage item to a ConstraintLayout root holding a ToolbarView, and hands the item's
 * ToolbarModel to the toolbar. Slot 0 watches the toolbar model (bit 0x1), slot 1 watches the item
 * (0x2), and bit 0x4 is the full refresh. Any of the three bits rereads the model and resets the
 * toolbar's view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.solvodex.app.common.ToolbarView;

import app.content.ToolbarModel;
import app.region.RegionPage;
import app.res.ViewIds;

public class ProjectToolbarBinding extends ToolbarListBinding3 {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEWS = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // The content layout carries no binding expressions, so it is found by its view id and
        // placed at index 2 of the bindings array. The constructor reads it from there as the
        // LinearLayout.
        SPARSE_VIEWS.put(ViewIds.contentLayout, 2);
    }

    public ProjectToolbarBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, INCLUDES, SPARSE_VIEWS));
    }

    private ProjectToolbarBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Local field count 2 matches slots 0 and 1 in onFieldChange.
        super(component, view, 2, (LinearLayout) bindings[2], (ToolbarView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean hasViewModel = false;
        synchronized (this) {
            hasViewModel = this.dirtyFlags != 0;
        }
        if (hasViewModel) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty = 0;
        ToolbarModel toolbarViewModel = null;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RegionPage item = this.item;
        // All three bits share one mask, so a change to either the toolbar model or the item
        // rereads getToolbar. With a null item, null goes both to slot 0 and to the toolbar.
        if ((0x0000000000000007L & dirty) != 0) {
            if (item != null) {
                toolbarViewModel = item.getToolbar();
            }
            this.updateRegistration(0, toolbarViewModel);
        }
        if ((0x0000000000000007L & dirty) != 0) {
            this.toolbar.setViewModel(toolbarViewModel);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough because the single mask includes it.
            this.dirtyFlags = 0x4;
        }
        this.requestRebind();
    }

    /**
     * Marks dirty only for field id 0. Bit 0x1 reruns the same block that the item bit does.
     */
    private boolean onChangeToolbarViewModel(ToolbarModel toolbarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(RegionPage regionPageItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeToolbarViewModel((ToolbarModel) object, fieldId);
            case 1 :
                return onChangeViewModel((RegionPage) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setItem((RegionPage) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(RegionPage item) {
        // Moves slot 1 to the new item before storing it, then sets 0x2 so the toolbar model is
        // reread on the next pass.
        this.updateRegistration(1, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
}
