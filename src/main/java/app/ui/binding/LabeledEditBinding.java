/*
 * Binds a layout made of a label and an edit field to a TextFieldLabelBase view model through the
 * androidx data binding library. setItem stores the model and registers it as local field 1.
 * executeBindings then reads the model's label and text field, registers them as fields 0 and 2,
 * and hands them to BindingDispatcher. Each observed object that reports a change sets one bit in
 * dirtyFlags, and the next pass rebinds only the views whose mask includes that bit. dirtyFlags is
 * read and written only under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.BindingDispatcher;
import app.edittext.EditTextViewModel;
import app.form.TextFieldLabelBase;
import app.text2.TextItem;

public class LabeledEditBinding extends TextBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }
    /**
     * Bit 1 is the label TextItem, bit 2 the view model, bit 4 the text field model and bit 8 a
     * full invalidation. Starting at -1 sets every bit until the constructor's invalidateAll
     * narrows it to 8.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final EditText inputField;
    public LabeledEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's three bound views into slots 0 to 2, and the private
        // constructor casts them from those slots.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private LabeledEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three observable slots that onFieldChange dispatches.
        super(bindingComponent, root, 3
            , (TextView) bindings[1]
            );
        // Clears the layout tag that mapBindings used to find each view once the view has been
        // captured.
        this.label.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputField = (EditText) bindings[2];
        this.inputField.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; the views show nothing bound until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any partial bits, because bit 8 alone already
            // selects every view in executeBindings.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        // localFieldId is the slot given to updateRegistration. Each case sets only its own bit,
        // and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLabelA((TextItem) obj, i);
            case 1 :
                return onChangeViewModel((TextFieldLabelBase) obj, i);
            case 2 :
                return onChangeInputC((EditTextViewModel) obj, i);
        }
        return false;
    }
    private boolean onChangeLabelA(TextItem TextItem, int fieldId) {
        // Only property id 0, which the library sends for a change to the whole object, marks the
        // label dirty. A change to a single named property returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TextFieldLabelBase ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputC(EditTextViewModel EditTextViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives mid-pass sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextItem labelTextItem = null;
        // Reads the field once so both lookups in this pass use the same model.
        TextFieldLabelBase viewModel = item;
        EditTextViewModel inputEditTextViewModel = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is bits 1, 2 and 8. For example, a label change alone (1) rebinds the label, but
            // because 1 is not in 0xe the input is left untouched.
            if((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLabel()
                    labelTextItem = viewModel.getLabel();
                }
                // Re-registering moves the listener from the previous label object to the current
                // one, or removes it when the model is null.
                updateRegistration(0, labelTextItem);
            }
            // 0xe is bits 2, 4 and 8, so a text field change alone (4) skips the label.
            if((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTextField()
                    inputEditTextViewModel = viewModel.getTextField();
                }
                updateRegistration(2, inputEditTextViewModel);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingDispatcher.bindTextModel(this.label, labelTextItem);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingDispatcher.bindEditTextModel(this.inputField, inputEditTextViewModel);
        }
    }
    @Override
    public void setItem(TextFieldLabelBase Item) {
        // Registers the new model as field 1 before storing it, so its later changes set bit 2.
        updateRegistration(1, Item);
        item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        int itemVariableId = 2;
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // unchanged. A value of the wrong type throws ClassCastException from the cast, while null
        // clears the model.
        if (itemVariableId == variableId) {
            setItem((TextFieldLabelBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
