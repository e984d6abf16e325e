/*
 * Keeps a section in step with one EstimatorState2: an item list, a dimension list, an image from
 * the summary button model, and an included toggle section. Slots 0 to 3 own bits 0x1 to 0x8 of
 * mDirtyFlags, and 0x10 means a full rebind. setViewModel and the change callbacks set bits, and
 * executeBindings re-reads what they cover and writes the views. The included section is a child
 * binding, so invalidation, pending checks, and execution pass on to it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.TextBindingAdapters;
import app.binding2.VisibilityBindingAdapters;
import app.button.ButtonModel;
import app.cell.PropertyItem;
import app.estimator4.EstimatorState2;
import app.estimator4.MeasurementModel;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui3.DualButtonTitleView;

import java.util.List;

public class SectionBinding extends RecyclerBinding {

    /**
     * Seven slots in total; the root layout, slot 0, includes the toggle section layout at slot 4.
     */
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(7);
    static {
        includedLayouts.setIncludes(0, new String[]{"toggle_section"}, new int[]{4}, new int[]{LayoutIds.toggle_section});
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The barrier and divider, slots 5 and 6, have no expressions but are still handed to the
        // superclass.
        sViewsWithIds.put(ViewIds.sectionBarrier, 5);
        sViewsWithIds.put(ViewIds.sectionDivider, 6);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    public SectionBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includedLayouts, sViewsWithIds));
    }

    private SectionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 is the number of observable local slots, ids 0 to 3.
        super(bindingComponent, view, 4, (Barrier) bindings[5], (View) bindings[6],
                (RecyclerView) bindings[1], (RecyclerView) bindings[2],
                (ImageView) bindings[3], (DimensionSummaryBaseBinding) bindings[4]);
        this.topList.setTag(null);
        this.bottomList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image.setTag(null);
        setContainedBinding(this.summary);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full bit is kept, and every mask below includes 0x10. The child is
            // invalidated too, so it rebinds in the same pass.
            mDirtyFlags = 0x10l;
        }
        summary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return summary.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets bit 1 << slot; for example, slot 2 sets 0x4. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ButtonModel) object, fieldId);
            case 1 :
                return onChangeSubtitle((DimensionSummaryBaseBinding) object, fieldId);
            case 2 :
                return onChangeToggle((DualButtonTitleView) object, fieldId);
            case 3 :
                return onChangeViewModel((EstimatorState2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ButtonModel Header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(DimensionSummaryBaseBinding Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggle(DualButtonTitleView Toggle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(EstimatorState2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonModel header = null;
        // The model is read once for the pass; when it is null the lists receive null and the
        // image and summary receive null models.
        EstimatorState2 viewModel = listModel;
        List<PropertyItem> viewModelItems = null;
        List<MeasurementModel> viewModelDimensions = null;
        DualButtonTitleView toggle = null;
        int viewModelItemsVISIBILITYAndroidViewVisibilityGONEViewVISIBLE = 0;

        // 0x1d is the model and full bits plus the header and toggle bits.
        if ((dirtyFlags & 0x1dl) != 0) {


            // The lists are not observed separately, so they are re-read only on a new model or a
            // full rebind (0x18).
            if ((dirtyFlags & 0x18l) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                    // read viewModel.dimensions
                    viewModelDimensions = viewModel.getDimensions();
                }


                // A null item list leaves the visibility at 0, which equals View.VISIBLE, so the
                // top list stays shown.
                if ((viewModelItems)!= null) {
                    // read viewModel.items.isEmpty()
                    boolean viewModelItemsIsEmpty = viewModelItems.isEmpty();
                    // Marks in the local copy only which outcome the empty test had: 0x40 for
                    // empty, 0x20 for non-empty.
                    if((dirtyFlags & 0x18l) != 0) {
                        if(viewModelItemsIsEmpty) {
                                dirtyFlags |= 0x40l;
                        }
                        else {
                                dirtyFlags |= 0x20l;
                        }
                    }


                        // read viewModel.items.isEmpty() ? View.GONE : View.VISIBLE
                        viewModelItemsVISIBILITYAndroidViewVisibilityGONEViewVISIBLE = ((viewModelItemsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
        }
        // 0x19 is full rebind, model, or the header object in slot 0 notifying.
        if ((dirtyFlags & 0x19l) != 0) {



                if (viewModel != null) {
                    // read viewModel.summary
                    header = viewModel.getSummary();
                }
                // Moves the slot-0 observer to the header just read, so changes in it set 0x1.
                updateRegistration(0, header);
        }
        if ((dirtyFlags & 0x1cl) != 0) {



                if (viewModel != null) {
                    // read viewModel.toggle
                    toggle = viewModel.getToggle();
                }
                // Slot 2 observes the toggle model, so its changes set 0x4 and rerun only this
                // branch and the child update.
                updateRegistration(2, toggle);
        }
        if ((dirtyFlags & 0x18l) != 0) {

            // Only the top list's visibility follows the empty test; both lists get their items
            // even while hidden.
            this.topList.setVisibility(viewModelItemsVISIBILITYAndroidViewVisibilityGONEViewVISIBLE);
            VisibilityBindingAdapters.submitRecyclerItems(this.topList, viewModelItems);
            VisibilityBindingAdapters.submitRecyclerItems(this.bottomList, viewModelDimensions);
        }
        if ((dirtyFlags & 0x19l) != 0) {

            TextBindingAdapters.setImageState(this.image, header);
        }
        if ((dirtyFlags & 0x1cl) != 0) {

            // The child receives the toggle model before executeBindingsOn runs it, so it binds
            // the value read in this pass.
            this.summary.setViewModel(toggle);
        }
        ViewDataBinding.executeBindingsOn(this.summary);
    }

    public void setViewModel(EstimatorState2 ViewModel) {
        // Slot 3 observes the model itself, matching the 0x8 bit set just after.
        updateRegistration(3, ViewModel);
        this.listModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((EstimatorState2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
