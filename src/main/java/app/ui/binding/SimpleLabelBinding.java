/*
 * Binds one ButtonModel to a single text view through TextBindingAdapters.bindTextState. The
 * ButtonModel is itself registered as local field 0, so both a new model from setLabel and a
 * change notification from the current model set bit 0. Bit 1 is the full-refresh bit set by
 * invalidateAll. executeBindings clears the flags under the lock and rebinds the text when either
 * bit is present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapters;
import app.button.ButtonModel;

public class SimpleLabelBinding extends LabelBinding3 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray includeViews = null;
    private final TextView label5;

    /**
     * Starts with every bit set, then the constructor's invalidateAll sets it to 2. Every later
     * access holds this object's lock.
     */
    private long mDirtyFlags = -1L;

    public SimpleLabelBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, includeViews))
        ;
    }

    private SimpleLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                );
        // mapBindings found exactly one tagged view, the label at index 0.
        this.label5 = (TextView) bindings[0];
        this.label5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 alone meets mask 0x3 in executeBindings, so a full invalidation redraws the
            // label.
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled, as a ButtonModel. Any other id returns false.
        if (2 == variableId) {
            setLabel((ButtonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLabel((ButtonModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLabel(ButtonModel Label, int fieldId) {
        // Only property id 0 marks the label dirty. Other property ids are ignored and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        app.button.ButtonModel label7ToolbarButtonItemLabel = mLabel;

        // Mask 0x3 covers both bits, so a new label, a notified label and a full refresh all
        // rebind the text. A null mLabel is passed to bindTextState as is.
        if ((dirtyFlags & 0x3L) != 0) {

                TextBindingAdapters.bindTextState(this.label5, label7ToolbarButtonItemLabel);
        }
    }

    public void setLabel(app.button.ButtonModel Label) {
        // Moves the listener for local field 0 onto the new model, or removes it when the model is
        // null, before the model is stored.
        updateRegistration(0, Label);
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
