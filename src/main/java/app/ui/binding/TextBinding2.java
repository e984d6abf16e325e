/*
 * Binds a single TextView to a TextItem. Setting the item, or a change reported by the observed
 * item, sets bit 0x1, and invalidateAll sets 0x2. executeBindings passes the current item to
 * BindingDispatcher.bindTextModel whenever either bit is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.text2.TextItem;

public class TextBinding2 extends AbstractTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView label;

    public TextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot, and the root view itself is the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is declared, used for the item in slot 0.
        super(bindingComponent, root, 1
            );
        this.label = (TextView) bindings[0];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((TextItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable TextItem Item) {
        // Slot 0 observes the new item, so a later notification with fieldId 0 reaches
        // onChangeItem and sets the same bit as this setter.
        this.updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((TextItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(TextItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change reported during binding
        // sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextItem item = this.item;
    // For example, invalidateAll leaves flags = 0x2, and 0x2 & 0x3 ≠ 0, so the item is passed for
    // binding even when it is null.
    if ((dirtyFlags & 0x3L) != 0) {
            BindingDispatcher.bindTextModel(this.label, item);
    }
    }
    // pending-change bits; all set at first so the first pass binds everything
    private  long dirtyFlags = 0xffffffffffffffffL;
}
