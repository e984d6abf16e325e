/*
 * Binds a ManageProjectsTutorialState to a tutorial screen: a ConstraintLayout holding a
 * TutorialToolbarView, a ManageProjectsTutorialOverlayView and an included instructions box
 * binding. setModel registers the state and sets bit 0x4. executeBindings reads the instructions
 * and the toolbar from the state and registers on each. It hands the instructions to the included
 * binding, the toolbar contract to the toolbar view and the whole state to the overlay view, then
 * flushes the included binding. Dirty bits keep these three targets independent, and 0x10 forces
 * all of them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.banner.InstructionBox;
import app.banner.RightButtonBannerContract;
import app.manageprojects.tutorial.ManageProjectsTutorialState;
import app.res.LayoutIds;
import com.solvodex.app.common.TutorialToolbarView;
import com.solvodex.app.project.ManageProjectsTutorialOverlayView;

public class TutorialOverlayBinding extends ManageProjectsTutorialBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(4);

    private static final SparseIntArray VIEW_IDS = null;

    static {
        // Only one layout is included, at view index 3 under the root at index 0.
        INCLUDES.setIncludes(0,
                new String[] {"tutorial_instructions_box"},
                new int[] {3},
                new int[] {LayoutIds.tutorial_instructions_box});
    }


    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 instructions, 0x2 toolbar contract, 0x4 tutorial state, 0x8 local id 3, 0x10 full
     * rebind. Every bit is set until the constructor's invalidateAll leaves only 0x10.
     */
    private long dirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public TutorialOverlayBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private TutorialOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, ((ThumbnailCardBinding) bindings[3]), (TutorialToolbarView) bindings[1], (ManageProjectsTutorialOverlayView) bindings[2]);

        // Registering the included instructions binding as contained routes its rebind requests
        // through this binding.
        setContainedBinding(this.navigationInclude);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tutorialToolbar.setTag(null);
        this.tutorialOverlay.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    private boolean onChangeHeaderModel(ThumbnailCardBinding HeaderModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ManageProjectsTutorialState ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeInstructionsModel(InstructionBox InstructionsModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarModel(RightButtonBannerContract ToolbarModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;

            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable ManageProjectsTutorialState TutorialModel) {
        // Registers before storing, so later changes inside the state set 0x4 through
        // onChangeViewModel, the same bit that setModel sets.
        updateRegistration(2, TutorialModel);
        this.tutorialModel = TutorialModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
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
        if (this.navigationInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.banner.InstructionBox instructionsModel = null;
        app.manageprojects.tutorial.ManageProjectsTutorialState tutorialModel = this.tutorialModel;
        app.banner.RightButtonBannerContract toolbarModel = null;

        // Example: the toolbar contract reports field 0 on local id 1, which sets 0x2. Only 0x16
        // contains 0x2, so the toolbar is re-read and rebound while the instructions box (0x15)
        // and the overlay (0x14) are skipped. A new state sets 0x4, which all three masks contain.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                // read tutorialModel.getInstructions()
                if (tutorialModel != null) {
                    instructionsModel = tutorialModel.getInstructions();
                }
                // Moves the listener at local id 0 to the current instructions; with no state it
                // stays null and the old listener is dropped.
                updateRegistration(0, instructionsModel);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                // read tutorialModel.getToolbar()
                if (tutorialModel != null) {
                    toolbarModel = tutorialModel.getToolbar();
                }
                updateRegistration(1, toolbarModel);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.navigationInclude.setCardModel(instructionsModel);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.tutorialToolbar.setViewModel(toolbarModel);
        }
        // The overlay gets the whole state rather than one property, so it rebinds only when the
        // state itself changes or on a full rebind.
        if ((dirtyFlags & 0x14L) != 0) {
            this.tutorialOverlay.setViewModel(tutorialModel);
        }


        // The included binding runs after its card model is set, so the new instructions appear in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.navigationInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites all bits with 0x10, which is in every mask, and invalidates the included
            // binding so it also redraws fully.
            this.dirtyFlags = 0x10L;
        }
        this.navigationInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInstructionsModel((InstructionBox) object, fieldId);
            case 1 :
                return onChangeToolbarModel((RightButtonBannerContract) object, fieldId);
            case 2 :
                return onChangeViewModel((ManageProjectsTutorialState) object, fieldId);
            case 3 :
                return onChangeHeaderModel((ThumbnailCardBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setModel((app.manageprojects.tutorial.ManageProjectsTutorialState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
