/*
 * Shows the message label of a MessageView in a TextView inside a FrameLayout. setItem, and
 * whole-object changes of the item or of its current label, set bits in mDirtyFlags.
 * executeBindings clears them, reads item.getMessageLabel(), re-registers that label as observed
 * field 1 and passes it to BindingAdapters.bindText. All three bits (0x1 item, 0x2 label, 0x4 full
 * rebind) fall inside the 0x7 mask, so any one of them rebinds the label.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingAdapters;
import app.dialog2.MessageView;
import app.text2.TextItem;

public class FrameBinding extends ViewBindingBase {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout frameLayout;
    /**
     * Bit 0x1 marks the item, 0x2 its label and 0x4 a full rebind. The initial -1 is replaced by
     * 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FrameBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots with no includes and no id-mapped views: slot 0 is the root FrameLayout and
        // slot 1 the label TextView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private FrameBinding(DataBindingComponent bindingComponent, View view,
                         Object[] bindings) {
        super(bindingComponent, view, 2
                , (TextView) bindings[1]
        );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        // Called last, so the first pass runs with both views already held in fields.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x4 alone already satisfies the 0x7 mask in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the item registered in setItem; field 1 is the label registered
                // during executeBindings. Only field id 0 of either sets a bit.
                return onItemChanged((MessageView) object, fieldId);
            case 1 :
                return onTitleChanged((TextItem) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(MessageView item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(TextItem title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            // Variable id 2 is the MessageView. Any other id returns false.
            setItem((MessageView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(MessageView Item) {
        // Registration under field 0 makes a later whole-object change on this MessageView reach
        // onItemChanged, which replaces any earlier item's registration.
        this.updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes made during this pass mark the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageView item = this.item;
        // Stays null when there is no item, so bindText then receives null.
        TextItem messageLabel = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                // read item.messageLabel
                messageLabel = item.getMessageLabel();
            }
            // Re-registering on every pass moves observation to whichever TextItem the current
            // item returns. A change to that label alone then sets bit 0x2 and triggers another
            // pass.
            updateRegistration(1, messageLabel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.bindText(this.label, messageLabel);
        }
    }

}
