/*
 * Binds a TextFieldLabelItem to a labeled single-line field. The item's label text goes to the
 * label view, its EditTextStateModel goes to the input, and its enabled state sets the alpha of
 * the whole row. setFormModel observes the item in slot 1, and executeBindings observes the label
 * in slot 0 and the text-field state in slot 2. Bits 0x1, 0x2 and 0x4 follow those slots, and 0x8
 * marks a full rebind, which is the only time the password toggle between the clear container and
 * the input is wired.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.form.TextFieldLabelItem;
import app.binding2.TextBindingAdapters;
import app.textfield.EditTextStateModel;
import app.text2.TextItem;
import app.source.PasswordVisibilityToggle;
import app.res.ViewIds;

public class LabeledTextFieldBinding2 extends EditTextBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * field_frame and field_icon are found by id and returned at indices 4 and 5 for the
     * superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.field_frame, 4);
        sViewsWithIds.put(ViewIds.field_icon, 5);
    }
    private final ConstraintLayout rootLayout;
    // one bit per observed object; the highest bit requests a full rebind
    private long mDirtyFlags = -1;
    public LabeledTextFieldBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LabeledTextFieldBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives 3, the number of observable slots. It also gets the input,
        // frame, label, icon and clear container from indices 2, 4, 1, 5 and 3.
        super(bindingComponent, root, 3
            , (EditText) bindings[2]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[3]
            );
        this.input.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clearContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeLabel(TextItem Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
    private boolean onChangeViewModel(TextFieldLabelItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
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
    @Override protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextFieldLabelItem viewModel = formModel;
        Boolean enabledFallback = null;
        EditTextStateModel textField = null;
        float rootAlpha = 0.0f;
        TextItem label = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb covers the full rebind, the item and the label, so a label notice (0x1) re-reads
            // only the label.
            if ((dirtyFlags & 0xbL) != 0) {
                    label = ((viewModel) != (null)) ? viewModel.getLabel() : null;
                updateRegistration(0, label);
            }
            // 0xe covers the full rebind, the item and the text-field state. The state is re-read
            // whenever the item changes because it is taken from the item.
            long textFieldDirty = dirtyFlags & 0xeL;
            if (textFieldDirty != 0) {
                    textField = ((viewModel) != (null)) ? viewModel.getTextField() : null;
                updateRegistration(2, textField);

                // With no state model, safeUnbox yields false and the field is treated as
                // disabled. For example, a null item gives a rootAlpha of 0.4.
                boolean enabled = ViewDataBinding.safeUnbox(((textField) != (null)) ? textField.isEnabled() : enabledFallback);
                if(textFieldDirty != 0) {
                    if(enabled) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // disabled fields are drawn semi-transparent
                rootAlpha = enabled ? 1.0f : 0.4f;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextBindingAdapters.bindEditTextStateModel(this.input, textField);
            // setAlpha is guarded by API 11, the platform level where View.setAlpha appeared.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rootLayout.setAlpha(rootAlpha);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextBindingAdapters.bindTextModel(this.label, label);
        }
        // Only the full-rebind bit reaches here, so the password toggle is wired once per
        // invalidateAll rather than on each state change.
        if ((dirtyFlags & 0x8L) != 0) {
            PasswordVisibilityToggle.setupPasswordToggle(this.clearContainer, this.input);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8. Every mask in executeBindings includes it, so all
                // views are bound on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFormModel((TextFieldLabelItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormModel(TextFieldLabelItem FormModel) {
        updateRegistration(1, FormModel);
        this.formModel = FormModel;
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
                return onChangeViewModel((TextFieldLabelItem) object, fieldId);
            case 2 :
                return onChangeTextField((EditTextStateModel) object, fieldId);
        }
        return false;
    }
}
