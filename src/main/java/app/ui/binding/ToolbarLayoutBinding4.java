/*
 * Binds a screen made of a toolbar view and an included plan layout to a PlanEditorView held in
 * mToolbarModel. executeBindings reads the model's toolbar object and plan object when their own
 * bit, the model bit 0x2 or the full-refresh bit 0x10 is set. It hands them to the toolbar view's
 * setViewModel and to the included binding's setModel, and then runs the included binding.
 * Listeners registered through updateRegistration turn later changes into bits via onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.content.ToolbarModel;
import app.res.AppResourceIds;
import com.solvodex.app.common.ToolbarView;
import floorplan.edit.FloorPlanViewModel;
import floorplan.edit.PlanEditorView;

public class ToolbarLayoutBinding4 extends ToolbarBinding6  {

    /**
     * There are three view slots. The root at slot 0 includes the plan layout, whose binding lands
     * in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray viewIds = null;
    static {
        includes.setIncludes(0, new String[] {"plan_view"}
            , new int[] {2}
            , new int[] {AppResourceIds.plan_view});
    }

    private long dirtyFlags = -1;
    /**
     * The root view from slot 0, held here because the superclass constructor is not given it.
     */
    private final ConstraintLayout root;

    public ToolbarLayoutBinding4(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
                includes, viewIds));
    }
    private ToolbarLayoutBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 is the number of local field ids, 0 to 3, that onFieldChange dispatches on.
        super(bindingComponent, view, 4
                , (RotationPlanBinding) bindings[2]
                , (ToolbarView) bindings[1]
        );
        // The contained plan binding sends its rebind requests through this binding.
        setContainedBinding(this.appBarContent);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (appBarContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        this.appBarContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarModel((ToolbarModel) object, fieldId);
            case 1 :
                return onChangePlanViewModel((PlanEditorView) object, fieldId);
            case 2 :
                return onChangePlanViewBinding((RotationPlanBinding) object, fieldId);
            case 3 :
                return onChangePlanState((FloorPlanViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 is for id 0, the toolbar object, which mask 0x13 rereads and hands to the toolbar
     * view. Only fieldId 0 counts.
     */
    private boolean onChangeToolbarModel(ToolbarModel ToolbarModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is for id 1, the top model, and both read masks include it.
     */
    private boolean onChangePlanViewModel(PlanEditorView PlanViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlanViewBinding(RotationPlanBinding PlanViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is for id 3, the plan object, passed to the included binding under mask 0x1a.
     */
    private boolean onChangePlanState(FloorPlanViewModel PlanState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock so that changes made during the
        // pass are not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarModel toolbarModelToolbar = null;
        PlanEditorView toolbarModel = this.mToolbarModel;
        FloorPlanViewModel toolbarModelPlanView = null;

        // 0x1b is the union of 0x13 (toolbar: 0x10, 0x2, 0x1) and 0x1a (plan: 0x10, 0x8, 0x2).
        // Example: a change to the plan object alone gives 0x8, so only the plan block runs and
        // the toolbar keeps its value.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                if (toolbarModel != null) {
                    // read toolbarModel.toolbar
                    toolbarModelToolbar = toolbarModel.getToolbar();
                }
                updateRegistration(0, toolbarModelToolbar);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (toolbarModel != null) {
                    // read toolbarModel.planView
                    toolbarModelPlanView = toolbarModel.getPlanView();
                }
                updateRegistration(3, toolbarModelPlanView);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.appBarContent.setModel(toolbarModelPlanView);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.toolbar.setViewModel(toolbarModelToolbar);
        }
        // Runs the included binding after setModel, so its views show the new plan object in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.appBarContent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (2 == variableId) {
                setToolbarModel((PlanEditorView) variable);
            }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setToolbarModel(@Nullable PlanEditorView ToolbarModel) {
        updateRegistration(1, ToolbarModel);
        this.mToolbarModel = ToolbarModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
