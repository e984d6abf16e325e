/*
 * Binds a floor plan edit model to a screen with four included child layouts and its own plan
 * view, help icon and rotation control. Setting the model registers it and its nested control
 * models for change events, and each change sets one bit in mDirtyFlags. executeBindings clears
 * the flags under a lock, re-reads only the model properties whose mask matches, and passes them
 * to the child bindings and views. Every mask includes 0x200 for the model and 0x1000 for
 * invalidateAll, so either one refreshes everything, and each pass ends by running the four
 * children's pending bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingAdapters;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.button.ButtonModel;
import app.view2.PlanView;
import floorplan.edit.ActionButtonsView;
import floorplan.edit.DegreesControls;
import floorplan.edit.DirectionToggleControls;
import floorplan.edit.FloorPlanViewModel;
import floorplan.edit.KeepProportionsControls;
import floorplan.edit.ObjectSizeControlViewModel;
import app.res.LayoutIds;
import app.ui3.DualButtonTitleView;

public class FloorPlanEditBinding extends RotationPlanBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight bound views: the root at index 0, plain views at 1 to 3, and the four included
        // layouts at 4 to 7, each paired with its layout id in the arrays below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"plan_edit_footer_section", "plan_edit_door_direction_toggle_section", "plan_edit_resize_control_view", "plan_edit_wall_resize_control_view"},
            new int[] {4, 5, 6, 7},
            new int[] {LayoutIds.PLAN_EDIT_FOOTER_SECTION, LayoutIds.PLAN_EDIT_DOOR_DIRECTION_TOGGLE_SECTION, LayoutIds.PLAN_EDIT_RESIZE_CONTROL_VIEW, LayoutIds.PLAN_EDIT_WALL_RESIZE_CONTROL_VIEW});
        sViewsWithIds = null;
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mRoot;
    private final android.widget.ImageView mIcon;

    public FloorPlanEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FloorPlanEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve observable slots are reserved, and onFieldChange handles ids 0 to 11. Each cast
        // relies on its index holding the type the layout puts there; for example, index 4 must be
        // the QuadCellBinding of the first include.
        super(bindingComponent, root, 12
            , (QuadCellBinding) bindings[4]
            , (TabPairBinding) bindings[5]
            , (com.solvodex.app.plan.FloorPlanViewV2) bindings[1]
            , (MeasurementFieldsBinding) bindings[6]
            , (SwitchItemBinding) bindings[7]
            , (com.solvodex.app.plan.rotation.RotationControlView) bindings[3]
            );
        // Each included binding is attached as a child, so its rebinds run through this binding's
        // executeBindings and hasPendingBindings.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.sidebar);
        // Clears the tags that mapBindings used to find these plain views.
        this.floorPlanView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mIcon = (android.widget.ImageView) bindings[2];
        this.mIcon.setTag(null);
        setContainedBinding(this.legend);
        setContainedBinding(this.zoomControls);
        this.rotationControl.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // The dirty-flag field starts at -1 with every bit set; this call replaces it with 0x1000
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing resets any earlier bits to the single
                // invalidate-all flag, which every mask in executeBindings includes.
                mDirtyFlags = 0x1000L;
        }
        // Children are invalidated too, since they keep their own flags apart from this binding's.
        toolbar.invalidateAll();
        sidebar.invalidateAll();
        legend.invalidateAll();
        zoomControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's flags are checked first, then any child with pending work also
            // counts, so the screen reports pending until every child has bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (sidebar.hasPendingBindings()) {
            return true;
        }
        if (legend.hasPendingBindings()) {
            return true;
        }
        if (zoomControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one handled and is routed to setModel; other ids return false.
        if (2 == variableId) {
            setModel((FloorPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(FloorPlanViewModel Model) {
        // Slot 9 listens to the model, and re-registering drops the listener on any previous model
        // so it can no longer trigger rebinds.
        updateRegistration(9, Model);
        this.model = Model;
        synchronized(this) {
            // 0x200 is in every mask in executeBindings, so a new model re-reads all nested
            // properties.
            mDirtyFlags |= 0x200L;
        }
        // Notifies listeners of this binding that property id 2 changed, then schedules a rebind
        // instead of binding at once.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration. Each case casts the changed
        // object to that slot's type and sets a matching dirty bit; for example, slot 8 sets
        // 0x100.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarState((KeepProportionsControls) object, fieldId);
            case 1 :
                return onChangeRoomSection((DirectionToggleControls) object, fieldId);
            case 2 :
                return onChangeViewport((SwitchItemBinding) object, fieldId);
            case 3 :
                return onChangeResizeViewModel((DegreesControls) object, fieldId);
            case 4 :
                return onChangeFooterSection((ActionButtonsView) object, fieldId);
            case 5 :
                return onChangeDoorToggle((ObjectSizeControlViewModel) object, fieldId);
            case 6 :
                return onChangeResizeControl((MeasurementFieldsBinding) object, fieldId);
            case 7 :
                return onChangeWallResizeControl((TabPairBinding) object, fieldId);
            case 8 :
                return onChangeDrawingState((DualButtonTitleView) object, fieldId);
            case 9 :
                return onChangeViewModel((FloorPlanViewModel) object, fieldId);
            case 10 :
                return onChangeItem((ButtonModel) object, fieldId);
            case 11 :
                return onChangeWallControl((QuadCellBinding) object, fieldId);
            default:
        }
        return false;
    }

    private boolean onChangeToolbarState(KeepProportionsControls object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1, and any other field id returns false. Each handler
            // below follows the same pattern with its own bit, from 0x2 up to 0x800.
            case 0: {
synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRoomSection(DirectionToggleControls object, int fieldId) {
        switch (fieldId) {
            case 0: {
synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewport(SwitchItemBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeResizeViewModel(DegreesControls object, int fieldId) {
        switch (fieldId) {
            case 0: {
synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFooterSection(ActionButtonsView object, int fieldId) {
        switch (fieldId) {
            case 0: {
synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDoorToggle(ObjectSizeControlViewModel object, int fieldId) {
        switch (fieldId) {
            case 0: {
synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeResizeControl(MeasurementFieldsBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWallResizeControl(TabPairBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDrawingState(DualButtonTitleView object, int fieldId) {
        switch (fieldId) {
            case 0: {
synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(FloorPlanViewModel object, int fieldId) {
        switch (fieldId) {
            case 0: {
synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItem(ButtonModel object, int fieldId) {
        switch (fieldId) {
            case 0: {
synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWallControl(QuadCellBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the shared flags and zeroing them under the lock lets changes that arrive during
        // this pass set fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FloorPlanViewModel viewModel = this.model;
        java.lang.Boolean viewModelHidden = null;
        KeepProportionsControls viewModelWallSizeControlViewModelToolbarState = null;
        PlanView viewModelDrawingController = null;
        DirectionToggleControls viewModelDoorDirectionControlViewModelRoomSection = null;
        DualButtonTitleView viewModelDoorDirectionControlViewModelDirectionToggleSection = null;
        DegreesControls viewModelRotationControlViewModelResizeViewModel = null;
        boolean viewModelHiddenBoolean = false;
        ButtonModel viewModelHelpButtonItem = null;
        ActionButtonsView viewModelMainEditToolsFooterSection = null;
        ObjectSizeControlViewModel viewModelObjectSizeControlViewModelDoorToggle = null;

        // 0x173b is the union of all the masks below, so the reads are skipped when only 0x4,
        // 0x40, 0x80 or 0x800 is set. Those bits still mark the binding pending, and the children
        // are refreshed by the unconditional calls at the end.
        if (((dirtyFlags & 0x173bL) != 0)) {


            // Mask 0x1201 is the wall size model bit plus the model and invalidate bits; the
            // nested model is read only when the main model is non-null.
            if (((dirtyFlags & 0x1201L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.wallSizeControlViewModel
                        viewModelWallSizeControlViewModelToolbarState = viewModel.getWallSizeControlViewModel();
                    }
                    // Re-registering slot 0 with the value just read moves the listener to the
                    // current nested model, or removes it when the value is null.
                    updateRegistration(0, viewModelWallSizeControlViewModelToolbarState);
            }

            // Example: a change in the door direction model sets 0x2, and 0x1302 & 0x2 is
            // non-zero, so the model and its direction toggle section are both re-read. A change
            // to the section alone sets 0x100, which is also in this mask.
            if (((dirtyFlags & 0x1302L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.doorDirectionControlViewModel
                        viewModelDoorDirectionControlViewModelRoomSection = viewModel.getDoorDirectionControlViewModel();
                    }
                    updateRegistration(1, viewModelDoorDirectionControlViewModelRoomSection);


                    // A null door model leaves the section null, so slot 8 is cleared and the
                    // sidebar receives null.
                    if (viewModelDoorDirectionControlViewModelRoomSection != null) {
                        // read viewModelDoorDirectionControlViewModel.directionToggleSection
                        viewModelDoorDirectionControlViewModelDirectionToggleSection = viewModelDoorDirectionControlViewModelRoomSection.getDirectionToggleSection();
                    }
                    updateRegistration(8, viewModelDoorDirectionControlViewModelDirectionToggleSection);
            }

            if (((dirtyFlags & 0x1208L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.rotationControlViewModel
                        viewModelRotationControlViewModelResizeViewModel = viewModel.getRotationControlViewModel();
                    }
                    updateRegistration(3, viewModelRotationControlViewModelResizeViewModel);

            }

            if (((dirtyFlags & 0x1210L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.mainEditTools
                        viewModelMainEditToolsFooterSection = viewModel.getMainEditTools();
                    }
                    updateRegistration(4, viewModelMainEditToolsFooterSection);

            }

            // Hidden and drawing controller have no observable slot of their own, so only a model
            // change or invalidateAll refreshes them.
            if (((dirtyFlags & 0x1200L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.hidden
                        viewModelHidden = viewModel.isHidden();
                        // read viewModel.drawingController
                        viewModelDrawingController = viewModel.getDrawingController();
                    }


                    // read safeUnbox(viewModel.hidden)
                    viewModelHiddenBoolean = ViewDataBinding.safeUnbox(viewModelHidden);


            }

            if (((dirtyFlags & 0x1220L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.objectSizeControlViewModel
                        viewModelObjectSizeControlViewModelDoorToggle = viewModel.getObjectSizeControlViewModel();
                    }
                    updateRegistration(5, viewModelObjectSizeControlViewModelDoorToggle);

            }

            // 0x1600 joins the help button bit 0x400 with the model and invalidate bits.
            if (((dirtyFlags & 0x1600L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.helpButton
                        viewModelHelpButtonItem = viewModel.getHelpButton();
                    }
                    updateRegistration(10, viewModelHelpButtonItem);
            }
        }
            // Each write below reuses the mask of the read that produced its value, so a view is
            // set only in a pass where its value was recomputed; otherwise the local would still
            // hold null.
            if ((dirtyFlags & 0x1210L) != 0) {
                        this.toolbar.setItem(viewModelMainEditToolsFooterSection);
            }
        if ((dirtyFlags & 0x1302L) != 0) {
                this.sidebar.setViewModel(viewModelDoorDirectionControlViewModelDirectionToggleSection);
        }
            if ((dirtyFlags & 0x1200L) != 0) {
                        BindingAdapters.bindDrawingController(this.floorPlanView, viewModelDrawingController);
                        // Passes the unboxed hidden value to the root layout; a null value arrives
                        // as false.
                        ViewBindingAdapters.bindHiddenAnimated(this.mRoot, viewModelHiddenBoolean);
            }
            if ((dirtyFlags & 0x1600L) != 0) {
                        BindingDispatcher.bindImageState(this.mIcon, viewModelHelpButtonItem);
            }
            if ((dirtyFlags & 0x1220L) != 0) {
                        this.legend.setItem(viewModelObjectSizeControlViewModelDoorToggle);
            }
        if ((dirtyFlags & 0x1201L) != 0) {
                this.zoomControls.setSwitchModel(viewModelWallSizeControlViewModelToolbarState);
        }
        if ((dirtyFlags & 0x1208L) != 0) {
                this.rotationControl.setViewModel(viewModelRotationControlViewModelResizeViewModel);
        }
        // Children run their own pending bindings on every pass, whatever this binding's flags, so
        // their own changes are applied here.
        ViewDataBinding.executeBindingsOn(this.toolbar);
        ViewDataBinding.executeBindingsOn(this.sidebar);
        ViewDataBinding.executeBindingsOn(this.legend);
        ViewDataBinding.executeBindingsOn(this.zoomControls);
    }
    /* flag mapping
        flag 0 (0x1L): model.wallSizeControlViewModel
        flag 1 (0x2L): model.doorDirectionControlViewModel
        flag 2 (0x4L): zoomControls
        flag 3 (0x8L): model.rotationControlViewModel
        flag 4 (0x10L): model.mainEditTools
        flag 5 (0x20L): model.objectSizeControlViewModel
        flag 6 (0x40L): legend
        flag 7 (0x80L): sidebar
        flag 8 (0x100L): model.doorDirectionControlViewModel.directionToggleSection
        flag 9 (0x200L): model
        flag 10 (0x400L): model.helpButton
        flag 11 (0x800L): toolbar
        flag 12 (0x1000L): null
    flag mapping end*/
}
