/*
 * Binds a TextFieldLabelItem to a label TextView and an EditText through bit flags: setData marks
 * item bit 2, change handlers mark label 1 or text field 4, and invalidateAll sets 8 for a full
 * pass. executeBindings clears the flags under the lock, re-reads and re-registers the label and
 * the EditTextStateModel from the current item, and writes only the views whose masks are hit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.form.TextFieldLabelItem;
import app.textfield.EditTextStateModel;
import app.text2.TextItem;

public class LabeledFieldBinding extends EditTextBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // One bit per observed field, plus 8 for a full rebind
    private long mDirtyFlags = -1L;
    /**
     * Root from bindings[0]; only its tag is touched, nothing is bound to it.
     */
    private final ConstraintLayout rootLayout;

    private boolean onChangeLabel(TextItem textItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Local field 2, but bit 4: local ids and bit values differ in this class.
     */
    private boolean onChangeTextField(EditTextStateModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Local field 1, the item: bit 2 is in both masks, 11 and 14, so label and text field are both
     * re-read.
     */
    private boolean onChangeData(TextFieldLabelItem item, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Starts null so a null item leaves it null without an else branch.
        EditTextStateModel model = null;
        TextItem textModel;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TextFieldLabelItem item = this.data;
        if ((dirtyFlags & 15) != 0) {
            // 11 = label 1 + item 2 + full 8.
            if ((dirtyFlags & 11) != 0) {
                if (item != null) {
                    textModel = item.getLabel();
                } else {
                    textModel = null;
                }
                updateRegistration(0, textModel);
            } else {
                textModel = null;
            }
            // 14 = item 2 + text field 4 + full 8; with a null item, null is registered for local
            // field 2 and then bound to the EditText.
            if ((14 & dirtyFlags) != 0) {
                if (item != null) {
                    model = item.getTextField();
                }
                updateRegistration(2, model);
            }
        } else {
            textModel = null;
        }
        // For example, flags 4 from a text-field change hit 14 but not 11, so only the EditText is
        // rebound.
        if ((dirtyFlags & 14) != 0) {
            BindingDispatcher.bindEditTextStateModel(this.editText, model);
        }
        if ((dirtyFlags & 11) != 0) {
            BindingDispatcher.bindTextModel(this.labelView, textModel);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is in both masks, so both views are rewritten.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 label, 1 item, 2 text field; other ids return false.
        if (localFieldId == 0) {
            return onChangeLabel((TextItem) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeData((TextFieldLabelItem) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeTextField((EditTextStateModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2, the id setData notifies.
        if (2 != variableId) {
            return false;
        }
        setData((TextFieldLabelItem) variable);
        return true;
    }

    @Override
    public void setData(TextFieldLabelItem data2) {
        updateRegistration(1, data2);
        this.data = data2;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public LabeledFieldBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private LabeledFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the EditText, 1 the label; the 3 passed up matches local ids 0 to 2.
        super(bindingComponent, root, 3, (EditText) bindings[2], (TextView) bindings[1]);
        this.editText.setTag(null);
        this.labelView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Full rebind so the first pass binds both views.
        invalidateAll();
    }
}
