/*
 * Binds a ProductListContainer to a layout with a toolbar, a RecyclerView and an included section:
 * the container's toolbar model goes to the toolbar view and its cost summary to the section.
 * setModel stores the container and marks bit 2. Observer slots 0 to 3 (toolbar model, container,
 * section, summary) mark bits 1, 2, 4 and 8, and invalidateAll sets bit 16 and invalidates the
 * nested binding. executeBindings rebinds only the parts whose masks match, then always runs the
 * nested binding's pending work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ToolbarModel;
import app.product.detail.Summary;

import com.solvodex.app.common.ToolbarView;

import cyneno.ProductListContainer;

public class ToolbarListBinding7 extends ListBinding4 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The root at slot 0 includes the cost summary layout, whose binding lands at index 2. The
        // list is found by id at index 3, which leaves the toolbar at index 1 of the four mapped
        // slots.
        sIncludes.setIncludes(0, new String[] {"project_product_list_cost_summary_container"},
                new int[] {2}, new int[] {app.res.LayoutIds.project_product_list_cost_summary_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.res.ViewIds.list, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ToolbarListBinding7(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarListBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed slots, matching the four cases of onFieldChange.
        super(bindingComponent, root, 4
            , (DetailBinding6) bindings[2]
            , (RecyclerView) bindings[3]
            , (ToolbarView) bindings[1]
            );
        // Registers the section as a child binding, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.includedSection);;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 16 (0x10) is the full-rebind flag, and both masks 0x13 and 0x1a include it.
                mDirtyFlags = 16L;
        }
        this.includedSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((ProductListContainer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ProductListContainer Model) {
        // Moves the slot 1 observer to the new container before storing it, so changes of the old
        // container no longer dirty this binding.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarModel) object, fieldId);
            case 1 :
                return onViewModelChanged((ProductListContainer) object, fieldId);
            case 2 :
                return onSectionChanged((DetailBinding6) object, fieldId);
            case 3 :
                return onItemChanged((Summary) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(ProductListContainer ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChanged(Summary Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarChanged(ToolbarModel Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSectionChanged(DetailBinding6 Section, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.content.ToolbarModel viewModelToolbar = null;
        cyneno.ProductListContainer model = null;
        app.product.detail.Summary viewModelCostSummary = null;

        model = mModel;
        // 0x1b is the union of the toolbar mask 0x13 (bits 1, 2 and 16) and the summary mask 0x1a
        // (bits 2, 8 and 16).
        if ((dirtyFlags & 0x1bL) != 0) {
            // For example, a toolbar-model change alone sets bit 1. Since 1 & 0x13 is nonzero but
            // 1 & 0x1a is zero, only the toolbar is reread and rebound, and the section is left as
            // it is.
            if ((dirtyFlags & 0x13L) != 0) {
                if (model != null) {
                    // read model.toolbar
                    viewModelToolbar = model.getToolbar();
                }
                // Re-registers slot 0 on the new toolbar model, or clears it when the model or its
                // toolbar is null, so later toolbar changes set bit 1.
                updateRegistration(0, viewModelToolbar);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (model != null) {
                    // read model.costSummary
                    viewModelCostSummary = model.getCostSummary();
                }
                // Slot 3 likewise follows the current cost summary, so a change to it sets bit 8
                // and reaches the section through setDetail.
                updateRegistration(3, viewModelCostSummary);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.includedSection.setDetail(viewModelCostSummary);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.toolbar.setViewModel(viewModelToolbar);
        }
        // Runs the section's pending bindings in this same pass, whether or not this binding's own
        // bits matched.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includedSection);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
