/*
 * Binds one TextItem to a layout whose single view is the root TextView. setValue stores the item
 * in the label field, observes it as local field 0 and requests a rebind. Bit 0x1 marks a new or
 * changed text, and bit 0x2 marks a full refresh that also sets a fixed 8dp elevation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.text2.TextItem;

public class SingleTextBinding3 extends LabelBinding2 {

    private static final IncludedLayouts INCLUDES =
            null;
    private static final SparseIntArray VIEW_IDS = null;

    private final TextView textView;


    private SingleTextBinding3(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The 1 passed up is the single observed local field; bindings[0] is the root TextView.
        super(bindingComponent, root, 1
        );

        textView = (TextView) bindings[0];
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public SingleTextBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
    }

    private long dirtyFlags = -1L;


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 meets both masks in executeBindings, so a full refresh applies both the
                // elevation and the text.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
                case 2 :
                    setValue((TextItem) variable);
                    break;
                default :
                    variableSet = false;
                    break;
        }
        return variableSet;
    }
    public void setValue(TextItem value) {
        updateRegistration(0, value);
        this.label = value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TextItem value = this.label;
        // The elevation is constant, so only the full-refresh bit applies it; a text change alone
        // (0x1) skips it.
        if (((dirtyFlags & 0x2L) != 0)) {
            ViewBindings.bindElevationDp(this.textView, 8.0f);
        }
        // 0x3 lets either a text change or a full refresh rebind the text.
        if (((dirtyFlags & 0x3L) != 0)) {
            BindingDispatcher.bindTextModel(this.textView, value);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeValue((TextItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeValue(TextItem Value, int fieldId) {
        // Only fieldId 0 marks a change; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
