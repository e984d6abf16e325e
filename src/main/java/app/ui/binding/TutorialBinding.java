/*
 * Binds a tutorial overlay screen. A TutorialModel supplies an overlay configuration, an
 * instruction box and a toolbar model, and each is pushed to its own view or to the included card
 * binding. setTutorialStep registers the model and sets bit 4. executeBindings reads the three
 * parts and registers each as a local field, so a change to one re-binds only its view, then runs
 * the card's pending bindings. All of these methods share the dirty bits under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.banner.HoleConfig;
import app.banner.InstructionBox;
import app.banner.RightButtonBannerContract;
import app.banner.TutorialModel;
import app.res.LayoutIds;

import com.solvodex.app.common.TutorialToolbarView;
import com.solvodex.app.plan.tutorial.PlanTutorialOverlayView;

public class TutorialBinding extends TutorialOverlayBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four bound views. The root at index 0 contains the instructions box layout,
        // included at index 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        String[] layouts = new String[]{"tutorial_instructions_box"};
        int[] indexes = new int[]{3};
        int[] layoutIds = new int[]{LayoutIds.tutorialInstructionsBox};
        includedLayouts.setIncludes(0, layouts, indexes, layoutIds);
        sViewsWithIds = null;
    }
    /**
     * The bits are 1 overlay (field 0), 2 instruction box (field 1), 4 tutorial model (field 2), 8
     * toolbar model (field 3), 16 included card (field 4) and 32 full invalidation. The
     * constructor's invalidateAll replaces the initial -1 with 32.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;
    public TutorialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }
    private boolean onChangeHeader(ThumbnailCardBinding Header, int d) {
        // Only a change reported with property id 0 marks the bit; other ids return false, as in
        // every handler below. Bit 16 is in no mask, so it only keeps hasPendingBindings true
        // until the next pass.
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 16;

            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TutorialModel ViewModel, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 4;

            }
            return true;
        }
        return false;
    }
    private boolean onChangeStepModel(InstructionBox StepModel, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 2;

            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleModel(HoleConfig TextItem, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;

            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarModel(RightButtonBannerContract ToolbarModel, int d) {
        if (d == 0) {
            synchronized(this) {
                mDirtyFlags |= 8;

            }
            return true;
        }
        return false;
    }
    @Override
    public void setTutorialStep(@Nullable TutorialModel model) {
        // Field 2 holds the step model. Re-registering drops the listener on the previous model.
        updateRegistration(2, model);
        this.mTutorialStep = model;
        synchronized(this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock, so changes during the pass are kept for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RightButtonBannerContract ToolbarModel = null;
        InstructionBox StepModel = null;
        TutorialModel viewModel = this.mTutorialStep;
        HoleConfig viewModelGetOverlay = null;

        // 47 is 32 + 8 + 4 + 2 + 1. Each inner mask adds one part's bit to 32 + 4: 37 overlay, 38
        // instruction box, 44 toolbar. If only the toolbar model reports a change, dirtyFlags is
        // 8. Then 8 & 37 and 8 & 38 are 0 and 8 & 44 is 8, so only the toolbar is re-read and
        // re-bound.
        if ((dirtyFlags & 47) != 0) {


                    if ((dirtyFlags & 37) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.overlay
                                    viewModelGetOverlay = viewModel.getOverlay();
                                }
                                // If the model or its overlay is null, registering null removes
                                // the old listener.
                                updateRegistration(0, viewModelGetOverlay);
                    }
                    if ((dirtyFlags & 38) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.instructionBox
                                    StepModel = viewModel.getInstructionBox();
                                }
                                updateRegistration(1, StepModel);
                    }
                    if ((dirtyFlags & 44) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.tutorialToolbar
                                    ToolbarModel = viewModel.getTutorialToolbar();
                                }
                                updateRegistration(3, ToolbarModel);
                    }
        }
        // Views whose mask did not match keep their current model rather than receiving null.
        if ((dirtyFlags & 38) != 0) {

            this.toolbarContent.setCardModel(StepModel);
        }
        if ((dirtyFlags & 44) != 0) {

            this.toolbar.setViewModel(ToolbarModel);
        }
        if ((dirtyFlags & 37) != 0) {

            this.overlayView.setViewModel(viewModelGetOverlay);
        }
        // Runs the card's own pending bindings in the same pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.toolbarContent);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 32 is in every mask, so the next pass re-reads all three parts.
            mDirtyFlags = 32;
        }
        toolbarContent.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int d) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleModel((HoleConfig) object, d);
            case 1 :
                return onChangeStepModel((InstructionBox) object, d);
            case 2 :
                return onChangeViewModel((TutorialModel) object, d);
            case 3 :
                return onChangeToolbarModel((RightButtonBannerContract) object, d);
            case 4 :
                return onChangeHeader((ThumbnailCardBinding) object, d);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        boolean variableSet = true;
        if (2 == variableId) {
            setTutorialStep((TutorialModel) obj);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    private TutorialBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five local fields are the overlay, instruction box, step model, toolbar model and
        // included card. Mapped index 3 is the card binding, 1 the TutorialToolbarView, 2 the
        // PlanTutorialOverlayView and 0 the root.
        super(bindingComponent, root, 5
            , (ThumbnailCardBinding) bindings[3]
            , (TutorialToolbarView) bindings[1]
            , (PlanTutorialOverlayView) bindings[2]
            );
        setContainedBinding(this.toolbarContent);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.toolbar.setTag(null);
        this.overlayView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
