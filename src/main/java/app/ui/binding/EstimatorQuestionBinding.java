/*
 * Binds an EstimatorItemView to a question screen: a RecyclerView fed with the model's items, a
 * title bound to the add-item button, and two included layouts, a header and a toggle section.
 * Setting the model, or a change reported by one of its observable parts, sets a bit in dirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock, reads
 * only the parts they call for, and pushes them into views and child bindings. Registration ids 0
 * to 4 map to bits 0x1 to 0x10, and bit 0x20 forces every branch.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.estimator4.EstimatorItemView;
import app.estimator4.EstimatorState2;
import app.res.AppResourceIds;
import app.binding2.TextBindingAdapters;
import app.binding2.VisibilityBindingAdapters;
import app.ui3.DualButtonTitleView;
import app.button.ButtonModel;

import java.util.List;

public class EstimatorQuestionBinding extends ProjectListBaseBinding  {

    /**
     * Two layouts are included under the root view (slot 0) and land in slots 3 and 4 of the
     * mapped array, which the constructor casts to the header and toggle-section bindings.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray SPARSE_VIEWS;
    static {
        INCLUDES.setIncludes(0, new String[]{"estimator_active_question_header", "toggle_section"},
                new int[]{3, 4}, new int[]{AppResourceIds.ESTIMATOR_ACTIVE_QUESTION_HEADER, AppResourceIds.TOGGLE_SECTION});
        // No views are looked up by id alone, so the mapped array holds only the five bound slots.
        SPARSE_VIEWS = null;
    }

    // Pending change bits, one per observed field; 0x20 requests a full rebind.
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;
    private final TextView titleView;

    public EstimatorQuestionBinding(DataBindingComponent bindingComponent,
                        View root) {
        // Maps the inflated tree into five slots: 0 root, 1 RecyclerView, 2 title, 3 header
        // include, 4 toggle-section include.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_VIEWS));
    }

    private EstimatorQuestionBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 5 is the number of observable local fields, matching registration ids 0 to 4 handled
        // in onFieldChange.
        super(bindingComponent, root, 5
            , (RecyclerView) bindings[1]
            , (TwoLabelImageBinding) bindings[3]
            , (DimensionSummaryBaseBinding) bindings[4]
            );
        // The binding tags are needed only for mapping, so they are cleared once the views are
        // held in fields.
        this.recyclerView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        // Linking both included bindings as children routes their rebind requests through this
        // binding.
        setContainedBinding(this.headerView);
        setContainedBinding(this.emptyView);
        setRootTag(root);
        // Starts with every branch forced, so the first pass binds all views even before a model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the bits, because 0x20 alone opens every mask in
        // executeBindings. The children are invalidated separately because their views lie outside
        // these flags.
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        headerView.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any bit set or if either included binding still has
        // pending work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (2 == variableId) {
            setViewModel((EstimatorItemView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(EstimatorItemView ViewModel) {
        // Registering under local id 3 moves the change listener to the new model. Bit 0x8 then
        // reopens every read block, because each mask (0x2a, 0x2c, 0x28) contains it.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from registration id n sets bit 1<<n; for example, the unit toggle (id 2) sets
        // 0x4. An unknown id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeToggleSection((DimensionSummaryBaseBinding) object, fieldId);
            case 1 :
                return onChangeAddItemButton((ButtonModel) object, fieldId);
            case 2 :
                return onChangeUnitToggle((DualButtonTitleView) object, fieldId);
            case 3 :
                return onChangeViewModel((EstimatorItemView) object, fieldId);
            case 4 :
                return onChangeSectionHeader((TwoLabelImageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToggleSection(DimensionSummaryBaseBinding object, int fieldId) {
        // Only field id 0 sets the bit; any other property id from this object is ignored and
        // reported as not handled. The other handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddItemButton(ButtonModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnitToggle(DualButtonTitleView object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(EstimatorItemView object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionHeader(TwoLabelImageBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock means a change arriving while views update
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<EstimatorState2> viewModelItems = null;
        EstimatorItemView viewModel = this.viewModel;
        ButtonModel viewModelAddItemButton = null;
        DualButtonTitleView viewModelUnitToggle = null;

        // 0x2a is 0x20 | 0x8 | 0x2, so a full rebind, a new model or an add-item button change all
        // re-read the button. With a null model the button stays null, and registering null under
        // id 1 drops the listener on the previous button.
        if ((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.addItemButton
                    viewModelAddItemButton = viewModel.getAddItemButton();
                }
                updateRegistration(1, viewModelAddItemButton);
        }
        // Same scheme for the unit toggle under mask 0x2c (0x20 | 0x8 | 0x4), re-registered under
        // id 2 so its own changes set 0x4.
        if ((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.unitToggle
                    viewModelUnitToggle = viewModel.getUnitToggle();
                }
                updateRegistration(2, viewModelUnitToggle);
        }
        // The items and the header depend only on the model itself (0x28). A null model submits a
        // null list and passes null to the header.
        if ((dirtyFlags & 0x28L) != 0) {

            if (viewModel != null) {
                // read viewModel.items
                viewModelItems = viewModel.getItems();
            }

            VisibilityBindingAdapters.submitRecyclerItems(this.recyclerView, viewModelItems);
            this.headerView.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Uses the button read under the same 0x2a mask above; under any other mask it would
            // receive the null default.
            TextBindingAdapters.bindTextState(this.titleView, viewModelAddItemButton);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.emptyView.setViewModel(viewModelUnitToggle);
        }
        // The included bindings run their own pending work last, after receiving their new models
        // in this pass.
        ViewDataBinding.executeBindingsOn(this.headerView);
        ViewDataBinding.executeBindingsOn(this.emptyView);
    }
}
