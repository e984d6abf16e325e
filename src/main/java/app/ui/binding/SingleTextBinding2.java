/*
 * Binds a TextItem into a layout whose root view is itself the text view. setLabel stores the item
 * in the inherited model field and observes it in slot 0. A new label or a notified change sets
 * bit 0x1 and invalidateAll sets 0x2; when either bit is set, executeBindings passes the current
 * label to the text adapter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapters;
import app.text2.TextItem;

/**
 * Binds one TextItem into a single text view.
 */
public class SingleTextBinding2 extends BaseViewModelBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    private final TextView text;
    private long dirtyFlags = -1;

    public SingleTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        1, includedLayouts, viewsWithIds));
    }

    private SingleTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // bindings[0] is the root, so this text view and getRoot() are the same view.
        this.text = (TextView) bindings[0];
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            // Variable id 2 is the only one accepted; any other id returns false, so the caller
            // knows it was not applied.
            setLabel((TextItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLabel(TextItem Label) {
        // Observing slot 0 routes the label's own change notifications to onChangeLabel.
        updateRegistration(0, Label);
        this.model = Label;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLabel((TextItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLabel(TextItem Label, int fieldId) {
        // Only field id 0 marks the label dirty; other property ids are ignored.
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
            this.dirtyFlags = 0;
        }
        TextItem Label = this.model;
        // A null label is passed through as null.
        if ((dirtyFlags & 0x3L) != 0) {TextBindingAdapters.bindTextModel(this.text, Label);
        }
    }
} // end class
