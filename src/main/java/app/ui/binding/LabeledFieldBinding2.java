/*
 * Concrete binding for a TextFieldLabelItem: the item's label TextItem goes to a TextView, its
 * EditTextStateModel goes to an EditText, and the root ConstraintLayout drops to 0.4 alpha when
 * the field is not enabled. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind; executeBindings later snapshots those bits and re-reads just the affected
 * properties. Bit 0x1 is the label, 0x2 the item, 0x4 the text field and 0x8 a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.textfield.EditTextStateModel;
import app.binding2.BindingDispatcher;
import app.form.TextFieldLabelItem;
import app.text2.TextItem;

public class LabeledFieldBinding2 extends FieldBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // views
    private final ConstraintLayout mRootLayout;

    /**
     * Every bit is set at creation, so the binding counts as pending from the start; the
     * constructor's invalidateAll then narrows this to the 0x8 full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public LabeledFieldBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings resolves three view slots from the inflated tree: root at 0, label at 1 and
        // edit text at 2. No includes or id-only lookups are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LabeledFieldBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (EditText) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.intlTextField.setTag(null);
        this.label.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // 0x8 is part of every mask in executeBindings, so the first pass reads every property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 2 is accepted; any other id returns false so the caller knows it
            // was not handled.
            if (2 == variableId) {
                setItem((TextFieldLabelItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(TextFieldLabelItem Item) {
        // Moves observation to the new item under local field 1, so change events from a
        // previously set item no longer reach onFieldChange.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLabel((TextItem) object, fieldId);
            case 1 :
                return onChangeFormModel((TextFieldLabelItem) object, fieldId);
            case 2 :
                return onChangeTextField((EditTextStateModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLabel(TextItem Label, int fieldId) {
        // Only property id 0 marks the label dirty; other property ids return false and trigger no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormModel(TextFieldLabelItem FormModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextField(EditTextStateModel TextField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared inside the lock, a change that arrives while binding
            // runs sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        TextItem formModelLabel = null;
        EditTextStateModel formModelTextField = null;
        Boolean formModelTextFieldIsEnabled = null;
        TextFieldLabelItem formModel = this.item;
        float RootLayoutEnabledAlphaFloat = 0f;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xb is label, item or full refresh. For example, a label change alone (0x1)
                // re-reads and rebinds only the label and leaves the text field untouched.
                if ((dirtyFlags & 0xbL) != 0) {
                    if (formModel != null) {
                        // read formModel.label
                        formModelLabel = formModel.getLabel();
                    }
                    updateRegistration(0, formModelLabel);
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (formModel != null) {
                        // read formModel.textField
                        formModelTextField = formModel.getTextField();
                    }
                    // Registration runs even for null, which drops observation of a previously
                    // bound text field.
                    updateRegistration(2, formModelTextField);
                    // read formModel.textField.enabled
                    formModelTextFieldIsEnabled = (formModelTextField != null) ? formModelTextField.isEnabled() : null;
                    // A null text field or null enabled value unboxes to false, giving alpha 0.4;
                    // only an enabled field gives 1.0.
                    boolean enabled = safeUnbox(formModelTextFieldIsEnabled);
                    if ((dirtyFlags & 0xeL) != 0) {
                            if (enabled) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                    }

                        RootLayoutEnabledAlphaFloat = (enabled) ? (1.0f) : (0.4f);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingDispatcher.bindEditTextStateModel(this.intlTextField, formModelTextField);
            if (getBuildSdkInt() >= 11) {
                this.mRootLayout.setAlpha(RootLayoutEnabledAlphaFloat);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingDispatcher.bindTextModel(this.label, formModelLabel);
        }
    }
}
