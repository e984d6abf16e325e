/*
 * Binds a ChoiceModel estimator into a layout made of an included quantity cell, a divider and a
 * recycler list. setEstimator stores the model, sets a dirty bit and schedules a rebind, while
 * observed child objects report changes through onFieldChange, which sets their own bits.
 * executeBindings then takes and clears the bits under the lock, re-reads only the parts of the
 * model whose masks are hit, re-registers them for observation and pushes them into the quantity
 * cell and the recycler. Dirty bits are 0x1 specification list, 0x2 quantity cell, 0x4 estimator,
 * 0x8 choice question and 0x10 full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.cell.PropertyItem;
import choice.ChoiceModel;
import choice.SpecificationListModel;
import app.question.CountableQuestion;
import app.res.AppResourceIds;
import app.res.ViewIds;
import app.binding2.VisibilityBindingAdapters;

public class EstimatorChoiceListBinding extends EstimatorListBinding {
    
    /**
     * Four mapped slots; the view at slot 0 holds the include of the quantity cell layout, whose
     * binding is placed in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts.setIncludes(0, 
                new String[]{"estimator_choice_quantity_cell"}, 
                new int[]{2}, 
                new int[]{AppResourceIds.estimator_choice_quantity_cell});
        viewsWithIds = new SparseIntArray();
        // The divider is found by its id and lands in slot 3.
        viewsWithIds.put(ViewIds.divider, 3);
    }

    private final LinearLayout contentLayout;
    private long dirtyFlags = -1;

    public EstimatorChoiceListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        4, includedLayouts, viewsWithIds));
    }

    private EstimatorChoiceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the included quantity cell binding, slot 3 the divider and slot 1 the
        // recycler; these indices must match the slots set up in the static block.
        super(bindingComponent, root, 4, (QuantitySelectorBinding) bindings[2], (View) bindings[3],
                (RecyclerView) bindings[1]);
        // Makes the cell a child of this binding, so a rebind the cell requests is run through
        // this binding.
        setContainedBinding(this.quantityCell);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with the full-invalidation bit, so the first
        // executeBindings binds everything.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The cell is asked separately because its own pending bindings are flushed from this
        // binding's executeBindings.
        if (quantityCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        // The cell is invalidated too, so a full rebind also redraws its contents.
        quantityCell.invalidateAll();
        requestRebind();
    }

    public void setEstimator(ChoiceModel Estimator) {
        // Observing slot 2 means later changes notified by the estimator call onChangeEstimator;
        // passing null drops that observer.
        updateRegistration(2, Estimator);
        this.estimator = Estimator;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Id 2 is the same variable id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setEstimator((ChoiceModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 list, 2 estimator, 3 choice, with
        // slot 1 mapped to the quantity cell; any other slot reports no change.
        switch (localFieldId) {
            case 0 : {
                return onChangeList((SpecificationListModel) object, fieldId);
            }
            case 1 : {
                return onChangeQuantityCell((QuantitySelectorBinding) object, fieldId);
            }
            case 2 : {
                return onChangeEstimator((ChoiceModel) object, fieldId);
            }
            case 3 : {
                return onChangeChoice((CountableQuestion) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeQuantityCell(QuantitySelectorBinding QuantityCell, int fieldId) {
        // Only field id 0 sets a bit; any other property id returns false and schedules nothing.
        // The other handlers below follow the same rule.
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEstimator(ChoiceModel Estimator, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeChoice(CountableQuestion EstimatorChoice, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeList(SpecificationListModel List, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing the flags in one locked step means a change arriving during
            // binding sets fresh bits and triggers another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        ChoiceModel Estimator = this.estimator;
        SpecificationListModel List = null;
        List<PropertyItem> ListSpecificationList = null;
        CountableQuestion EstimatorChoice = null;
        // Mask 0x15 covers list, estimator and full invalidation; 0x1c covers estimator, choice
        // and full invalidation. For example, a list-only change (0x1) hits 0x15 but not 0x1c, so
        // only the recycler is refreshed, while an estimator change (0x4) hits both.
        if ((dirtyFlags & 0x1fL) != 0) {if ((dirtyFlags & 0x15L) != 0) {if (Estimator != null) {List = Estimator.getSpecificationModel
                    ();
            }
            // Re-registering on every read moves the slot-0 observer to the current specification
            // model, or drops it when the estimator is null.
            updateRegistration(0, List);
            if (List != null) {ListSpecificationList = List.getSpecificationList();
        }
        }
            if ((dirtyFlags & 0x1cL) != 0) {if (Estimator != null) {EstimatorChoice = Estimator.getChoiceViewModel();
            }
            updateRegistration(3, EstimatorChoice);
        }
        }
        // A null estimator passes a null question into the cell.
        if ((dirtyFlags & 0x1cL) != 0) {this.quantityCell.setItem(EstimatorChoice);
        }
        if ((dirtyFlags & 0x15L) != 0) {VisibilityBindingAdapters.bindItems(this.recycler, ListSpecificationList);
        }
        // Runs the cell's pending bindings now, so it is in step with this binding when this
        // method returns.
        executeBindingsOn(this.quantityCell);
    }
} // end class
