/*
 * Binds a TextFieldContent model to an EditText and a label TextView for a layout with more than
 * one root view. setModel registers the model and marks it dirty. executeBindings reads the
 * model's unit label and text-field state, registers on each so their own changes are observed,
 * and pushes them through BindingDispatcher. Bits 0x1, 0x2 and 0x4 stand for the unit label, the
 * model and the text-field state, and 0x8 for a full rebind, so each source rebinds only the view
 * that depends on it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.textfield.EditTextStateModel;
import app.infotip.TextFieldContent;
import app.text2.TextItem;

public class MeasurementFieldBinding2 extends EditTextBinding3 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            null;

    private static final SparseIntArray VIEW_IDS = null;


    private long dirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public MeasurementFieldBinding2(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The layout has several roots, so views are mapped across the whole array; two views are
        // found, the EditText at index 0 and the label at index 1.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, INCLUDES, VIEW_IDS));
    }

    private MeasurementFieldBinding2(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is passed as the binding's root view, while setRootTag below tags every root.
        super(bindingComponent, roots[0], 3, (EditText) bindings[0], (TextView) bindings[1]);
        this.editText.setTag(null);
        this.label.setTag(null);

        setRootTag(roots);

        invalidateAll();
    }

    private boolean onChangeViewModel(TextFieldContent ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextFieldModel(EditTextStateModel TextFieldModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeUnitLabel(TextItem UnitLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;

            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable TextFieldContent Model) {
        updateRegistration(1, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.textfield.EditTextStateModel textFieldModel = null;
        app.text2.TextItem unitLabel = null;
        app.infotip.TextFieldContent viewModel = this.model;

        // Example: the unit label TextItem reports field 0 on local id 0, which sets 0x1. Since
        // 0x1 & 0xb is nonzero, the label is re-read and rebound, while 0x1 & 0xe is zero, so the
        // EditText is left alone. A new model sets 0x2, which matches both masks.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                // read viewModel.getUnitLabel()
                if (viewModel != null) {
                    unitLabel = viewModel.getUnitLabel();
                }
                // Moves the listener at local id 0 to the current unit label; with no model it
                // stays null and the old listener is dropped.
                updateRegistration(0, unitLabel);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.getTextField()
                if (viewModel != null) {
                    textFieldModel = viewModel.getTextField();
                }
                updateRegistration(2, textFieldModel);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingDispatcher.bindEditTextStateModel(this.editText, textFieldModel);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingDispatcher.bindTextModel(this.label, unitLabel);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both 0xb and 0xe, so a full rebind re-reads and pushes both the label and
            // the text-field state.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUnitLabel((TextItem) object, fieldId);
            case 1 :
                return onChangeViewModel((TextFieldContent) object, fieldId);
            case 2 :
                return onChangeTextFieldModel((EditTextStateModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((app.infotip.TextFieldContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
