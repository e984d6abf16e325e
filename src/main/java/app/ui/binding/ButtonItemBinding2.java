/*
 * Binds a ProductItem to a row with an icon and two text views: the remote image goes into the
 * icon, the name into the title, the quantity into the subtitle, and the tap action and a fixed
 * 4dp elevation onto the root layout. setItem and the change handlers OR bits into one dirty-flag
 * word. executeBindings snapshots and clears that word and rebinds only the views whose masks are
 * hit. The image, name and quantity objects each hold an observer slot, so their own changes
 * rebind just their view. The tap action has no slot and is re-read only when the item is replaced
 * or everything is refreshed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.ui3.IconItem;
import app.room.products.ProductItem;
import app.binding2.BindingAdapters;
import app.text2.TextItem;

public class ButtonItemBinding2 extends IconTextItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout root;

    public ButtonItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ButtonItemBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 4 observer slots, matching localFieldId 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mIconView.setTag(null);
        // Index 0 of the mapped array is the root ConstraintLayout.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.mTitleView.setTag(null);
        this.mSubtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 marks a full refresh; every mask in executeBindings includes it, so the
                // first pass binds all views and the elevation.
                dirtyFlags = 0x10L;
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
        // Variable id 2 is the only one accepted; any other id returns false and changes nothing.
        if (2 == variableId) {
            setItem((ProductItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 is the remote image, 1 the name, 2
        // the item, 3 the quantity.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((IconItem) object, fieldId);
            case 1 :
                return onChangeSubtitle((TextItem) object, fieldId);
            case 2 :
                return onChangeItem((ProductItem) object, fieldId);
            case 3 :
                return onChangeIcon((TextItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(IconItem Title, int fieldId) {
        // Only field id 0 marks this slot dirty; other field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(TextItem Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(ProductItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(TextItem Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes that arrive during binding
            // queue a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductItem itemValue = mItem;
        TapAction itemTapAction = null;
        IconItem itemRemoteImage = null;
        TextItem itemName = null;
        TextItem itemQuantity = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                // Mask 0x14 means a full refresh or a new item; the tap action has no observer
                // slot, so only those two cases re-read it.
                if ((dirtyFlags & 0x14L) != 0 && itemValue != null) {
                    itemTapAction = itemValue.getTapAction();
                }

                // Mask 0x15 adds the image bit 0x1 to 0x14; a null item leaves null here, and that
                // null is both registered in slot 0 and bound.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (itemValue != null) {
                        itemRemoteImage = itemValue.getRemoteImage();
                    }
                    updateRegistration(0, itemRemoteImage);
                }

                if ((dirtyFlags & 0x16L) != 0) {
                    if (itemValue != null) {
                        itemName = itemValue.getName();
                    }
                    updateRegistration(1, itemName);
                }

                // Example: the quantity object fires, so the snapshot is 0x8; only 0x1c contains
                // that bit, so just the subtitle is re-read and rebound.
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (itemValue != null) {
                        itemQuantity = itemValue.getQuantity();
                    }
                    updateRegistration(3, itemQuantity);
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.bindRemoteImage(this.mIconView, itemRemoteImage);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindings.bindOnClick(this.root, itemTapAction);
        }
        // The elevation is constant and is set only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindings.bindElevationDp(this.root, 4.0f);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingDispatcher.bindTextModel(this.mTitleView, itemName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingDispatcher.bindTextModel(this.mSubtitleView, itemQuantity);
        }
    }

    public void setItem(ProductItem Item) {
        // Slot 2's observer moves onto the new item before the item is stored.
        updateRegistration(2, Item);
        this.mItem = Item;
        synchronized(this) {
            // 0x4 is in the masks 0x14, 0x15, 0x16 and 0x1c, so a new item rebinds every view
            // except the elevation.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    // Dirty flags
    private  long dirtyFlags = 0xffffffffffffffffL;
}
