/*
 * Binds a ChoiceDialogView to a layout that holds a title text view and a recycler list, using the
 * androidx data binding change-tracking model. Setting the view model, or a change event from the
 * view model or from its title, sets bits in mDirtyFlags and schedules a rebind. executeBindings
 * then takes and clears those bits under the lock and pushes only the affected values into the
 * views. The title object is observed separately, so a change to the title alone rebinds the text
 * without resubmitting the choice list.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindingAdapters;
import app.dialog2.ChoiceDialogView;
import app.text2.TextItem;

import java.util.List;

public class ChoicesBinding extends RecyclerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public ChoicesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views from the layout into an array: index 0 is the root
        // ConstraintLayout, 1 the title text and 2 the recycler, which the private constructor
        // then casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChoicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here is the number of observable slots that updateRegistration and
        // onFieldChange use: slot 0 for the view model and slot 1 for its title.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.recycler.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        // Replaces the all-ones initial flags with the single full-refresh bit 0x4, so the first
        // executeBindings reads and binds every value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work, including the full-refresh bit.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ChoiceDialogView viewModel) {
        // Slot 0 now observes this view model and drops any listener on the previous one; later
        // change events from it arrive through onFieldChange with slot 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Variable id 2 is the only one this layout accepts; any other id returns false, so the
        // caller knows the value was not applied.
        if (2 == variableId) {
            setViewModel((ChoiceDialogView) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEstimator((ChoiceDialogView) object, fieldId);
            case 1 :
                return onChangeTitle((TextItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEstimator(ChoiceDialogView ViewModel, int fieldId) {
        // Field id 0 is the data binding library's id for a change to the whole object; a change
        // event for any single property id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a change that arrives
        // during this pass sets fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List mestimatorChoices = null;
        TextItem mtitle = null;
        ChoiceDialogView estimator = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                // The choice list is read only when the view model itself changed or a full
                // refresh is pending (mask 0x5); a title-only change (0x2) skips it.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (estimator != null) {
                        // read estimator.choices
                        mestimatorChoices = estimator.getChoices();
                    }
                }

                // The title is read again on any dirty bit, and re-registering slot 1 below moves
                // the listener to the current title object, or clears it when the title is null.
                // For example, a title change event sets 0x2: 0x2 & 0x7 is nonzero, so the title
                // is read and bound, but 0x2 & 0x5 is zero, so the recycler is not resubmitted.
                if (estimator != null) {
                    // read estimator.title
                    mtitle = estimator.getTitle();
                }
            updateRegistration(1, 
                mtitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.submitRecyclerItems(this.recycler, mestimatorChoices);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingDispatcher.bindTextModel(this.titleText, mtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): estimator
        flag 1 (0x2L): estimator.title
        flag 2 (0x4L): null
    flag mapping end*/
}
