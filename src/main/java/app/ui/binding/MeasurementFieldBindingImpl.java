/*
 * Fills the measurement row from a TextFieldLabelView. setViewModel stores the model, marks it
 * dirty and requests a rebind. executeBindings then copies the model's label into the label view
 * and its text field into the input. The label, the model and the text field are observed under
 * local ids 0, 1 and 2, and each has its own dirty bit. A change to one of them therefore
 * refreshes only the view it feeds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapters;
import app.form.TextFieldLabelView;
import app.infotip.TextFieldContent;
import app.text2.TextItem;
import com.solvodex.app.common.MeasurementUnitEditText;

public class MeasurementFieldBindingImpl extends MeasurementFieldBinding  {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // One bit per observed object (0x1 label, 0x2 view model, 0x4 text field); 0x8 requests a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Only field id 0, the whole-object notification, sets a dirty bit; any other id returns false
     * and schedules nothing. The other two onChange methods follow the same rule.
     */
    private boolean onChangeTextField(TextFieldContent item, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TextFieldLabelView viewModel, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(TextItem value, int id) {
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stays true while any dirty bit is set; it is already true before the first pass because the
     * flags start at -1 and the constructor sets the full-rebind bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public MeasurementFieldBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's tagged views into a three-slot array: index 0 is the
        // root, 1 the label and 2 the input.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MeasurementFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (MeasurementUnitEditText) bindings[2]
            , (TextView) bindings[1]
            );
        input.setTag(null);
        label.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns the flags instead of ORing them in, because 0x8 alone is part of every
            // mask that executeBindings tests.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls: 0 is the label, 1 the view model and 2
        // the text field. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLabel((TextItem) object, fieldId);
            case 1 :
                return onChangeViewModel((TextFieldLabelView) object, fieldId);
            case 2 :
                return onChangeTextField((TextFieldContent) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a bit set by another thread
            // after this point starts a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextFieldLabelView viewModel = this.viewModel;
        TextFieldContent viewModelTextField = null;
        TextItem viewModelLabel;

        if ((dirtyFlags & 0xfL) != 0) {
            // The 0xb mask covers a full rebind, the view model or the label. For example, if only
            // the text field changed (0x4), this block is skipped and the label view is left
            // untouched.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    viewModelLabel = viewModel.getLabel();
                } else {
                    viewModelLabel = null;
                }
                // Re-registering id 0 moves the listener to the current label, or drops it when
                // the label is null.
                updateRegistration(0, viewModelLabel);
            } else {
                viewModelLabel = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelTextField = viewModel.getTextField();
                }
                updateRegistration(2, viewModelTextField);
            }
        } else {
            viewModelLabel = null;
        }

        if ((dirtyFlags & 0xeL) != 0) {
            this.input.setViewModel(viewModelTextField);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextBindingAdapters.bindTextModel(this.label, viewModelLabel);
        }
    }

    /**
     * Sets the bound view model, registers it for change notifications and schedules a rebind.
     * @param viewModel the value to set.
     */
    public void setViewModel(@Nullable TextFieldLabelView viewModel
    ) {
        // The model is registered under local id 1 before it is stored, so later whole-object
        // changes on it set bit 0x2.
        updateRegistration(1,viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only one this binding accepts; any other id returns false, so the
        // caller can see the variable was not set here.
        if (2 == variableId) {
            setViewModel((TextFieldLabelView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
