/*
 * Binds an AreaContent to an included header layout, an edit-dimensions label, a clickable
 * container and a floor plan view. The included header is a child binding. It is invalidated,
 * polled for pending work and executed together with this one, and it receives the area header
 * object through setSummaryModel. Objects read through the content are observed in numbered slots,
 * and their dirty bits select which views executeBindings refreshes. Replacing the content with
 * setModel marks every view derived from it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvodex.app.plan.FloorPlanViewV2;

import app.res.AppResourceIds;
import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.heating.area.HeatingAreas;
import app.binding2.FloorPlanBindingAdapters;
import app.floorplan.AreaState;
import app.floorplan.AreaContent;
import app.text2.TextItem;

/**
 * Binds a AreaContent into an included area header, an edit-dimensions label, a tap container
 * and the floor plan view.
 */
public class FloorPlanBinding2 extends FloorPlanBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 of the root includes the area header layout, whose binding is stored at index 4
        // of the five array entries.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"project_room_area_header"},
                new int[]{4},
                new int[]{AppResourceIds.project_room_area_header});
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 area header slot, 0x2 edit label slot, 0x4 AreaContent, 0x8 included header
     * binding, 0x10 full refresh.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final FrameLayout actionContainer;

    public FloorPlanBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FloorPlanBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (SummaryBarrierBinding) bindings[4]
                , (TextView) bindings[2]
                , (FloorPlanViewV2) bindings[1]
        );
        // Registers the included header as a child, so it follows this binding's rebinds.
        setContainedBinding(this.toolbar);
        this.title.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionContainer = (FrameLayout) bindings[3];
        this.actionContainer.setTag(null);
        this.floorPlanView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included header's own pending changes also count, since they are executed at the end
        // of this binding's pass.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // the highest dirty bit forces every binding to be refreshed
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, so a full refresh also rebuilds the included header.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 header, 1 edit label, 2 content, 3
        // included binding.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((HeatingAreas) object, fieldId);
            case 1 :
                return onChangeTitle((TextItem) object, fieldId);
            case 2 :
                return onChangeViewModel((AreaContent) object, fieldId);
            case 3 :
                return onChangeSummary((SummaryBarrierBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(HeatingAreas object, int fieldId) {
        // Only whole-object changes (fieldId 0) mark a bit; other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextItem object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AreaContent object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummary(SummaryBarrierBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the content; other ids are refused by returning false.
        if (2 == variableId) {
            setModel((AreaContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(AreaContent Model) {
        // Observes the new content in slot 2 instead of the previous one.
        updateRegistration(2, Model);
        super.model = Model;
        synchronized(this) {
            // 0x4 is part of the masks 0x14, 0x15 and 0x16, so the plan, the header and the label
            // are all recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; changes that land during the pass set fresh bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AreaContent model = this.model;
        app.text2.TextItem editLabelVm = null;
        int planRoomStateWithPlanViewablePlanVisibility = 0;
        app.action.TapAction tapAction = null;
        HeatingAreas headerVm = null;
        AreaState planRoomState = null;
        app.view2.PlanView planFloorPlanDrawingController = null;

        if ((dirtyFlags & 0x17L) != 0) {
            // 0x14 is content or full refresh. The tap action, state and drawing controller are
            // read only then, since none of them has a slot of its own.
            long planDirtyFlags = dirtyFlags & 0x14L;
            if (planDirtyFlags != 0) {

                    if (model != null) {
                        tapAction = model.getTapAction();
                        planRoomState = model.getState();
                        planFloorPlanDrawingController = model.getDrawingController();
                    }

                    // A null model leaves the state null, which gives GONE; only
                    // AreaState.WITH_PLAN shows the plan.
                    boolean planIsPlanState = planRoomState == AreaState.WITH_PLAN;
                if (planDirtyFlags != 0) {
                    if(planIsPlanState) {
                            // Records the chosen visibility branch in the local flags: 0x40 for
                            // the plan state, 0x20 otherwise.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    planRoomStateWithPlanViewablePlanVisibility = planIsPlanState ? View.VISIBLE : View.GONE;
            }
            // 0x15 is header slot, content or full refresh. Example: when the header object
            // reports a change, the flags are 0x1, so only the header is re-read and passed to the
            // included binding; the plan and label are skipped.
            if ((dirtyFlags & 0x15L) != 0) {

                if (model != null) {
                    headerVm = model.getAreaHeader();
                }
                // Keeps slot 0 pointed at the header the content now holds, or at null.
                updateRegistration(0, headerVm);
            }
            if((dirtyFlags & 0x16L) != 0) {

                    if (model != null) {
                        editLabelVm = model.getEditDimensionsLabel();
                    }
                    updateRegistration(1, editLabelVm);
            }
        }

        if ((dirtyFlags & 0x15L) != 0) {
            this.toolbar.setSummaryModel(headerVm);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The elevation is a constant, so it is applied only on a full refresh.
            BindingAdapters.bindElevationDp(this.title, 4.0f);
            BindingAdapters.bindElevationDp(this.rootLayout, 4.0f);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextBindingAdapters.bindTextModel(this.title, editLabelVm);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.bindOnClick(this.actionContainer, tapAction);
            FloorPlanBindingAdapters.bindDrawingController(this.floorPlanView, planFloorPlanDrawingController);
            this.floorPlanView.setVisibility(planRoomStateWithPlanViewablePlanVisibility);
        }
        // Runs the included header's pending bindings on every pass, after setSummaryModel has
        // handed it any new value.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}
