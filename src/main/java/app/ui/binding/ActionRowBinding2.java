/*
 * Binds a DropdownModel to a card row: its title and selected choice go into two text views, its
 * right image goes into the image view, and the container gets a fixed 4dp elevation. Changes
 * arrive as bits in one dirty-flag word. setItem and the per-object change handlers set bits, and
 * executeBindings snapshots and clears the word, then rebinds only the views whose masks match.
 * Each sub-object read from the item is registered in its own observer slot, so a later change to
 * just that object rebinds just its view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.icon.IconModel;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.list.DropdownModel;
import app.text2.TextItem;

public class ActionRowBinding2 extends CardItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActionRowBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array with the layout's views, and the private constructor
        // casts each slot to the type it is passed as, so the count and indexes must agree with
        // the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionRowBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 4 is the number of observer slots, one for each localFieldId handled in
        // onFieldChange (0 to 3).
        super(bindingComponent, root, 4
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // The views have already been collected into the array, so their tags are reset to null
        // here.
        this.mTitleView.setTag(null);
        this.mImageView.setTag(null);
        this.mContainer.setTag(null);
        this.mSubtitleView.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, so the first rebind sees every view already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x10 is the full-refresh bit and is part of
                // every mask in executeBindings, so on its own it rebinds all four views,
                // including the elevation that no other bit triggers.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a full refresh that has not run yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (2 == variableId) {
            setItem((DropdownModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is the object from
        // getRightImage, 1 the item, 2 the title, 3 the selected choice; an unknown slot reports
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLeftImage((IconModel) object, fieldId);
            case 1 :
                return onChangeItem((DropdownModel) object, fieldId);
            case 2 :
                return onChangeTitle((TextItem) object, fieldId);
            case 3 :
                return onChangeRightText((TextItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeftImage(IconModel LeftImage, int fieldId) {
        // Only field id 0 marks the slot dirty; a notification for any other field id is ignored
        // and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(DropdownModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextItem Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightText(TextItem RightText, int fieldId) {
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
            // Snapshotting and clearing under the lock means a change that arrives while views are
            // being bound sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextItem itemValue = null;
        TextItem itemTitle = null;
        DropdownModel itemValueGetValue = mItem;
        IconModel itemRightImage = null;

        // 0x1f is the union of all five bits; each mask below is 0x10 plus the item bit 0x2 plus
        // the bit of the one sub-object it reads, e.g. 0x13 = 0x10 | 0x2 | 0x1.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x13L) != 0) {
                    if (itemValueGetValue != null) {
                        itemRightImage = itemValueGetValue.getRightImage();
                    }
                    // The current value, null included when the item is null, is registered in
                    // slot 0 so the observer follows it, and the same value is bound below.
                    updateRegistration(0, itemRightImage);
                }

                // Example: only the title object fires, so the snapshot is 0x4; 0x4 & 0x16 is
                // non-zero while 0x4 & 0x13 and 0x4 & 0x1a are zero, so only the title is re-read
                // and rebound.
                if ((dirtyFlags & 0x16L) != 0) {
                    if (itemValueGetValue != null) {
                        itemTitle = itemValueGetValue.getTitle();
                    }
                    updateRegistration(2, itemTitle);
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                    if (itemValueGetValue != null) {
                        itemValue = itemValueGetValue.getSelectedChoice();
                    }
                    updateRegistration(3, itemValue);
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingDispatcher.bindTextModel(this.mTitleView, itemTitle);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            BindingDispatcher.bindImageModel(this.mImageView, itemRightImage);
        }
        // The elevation is constant, so it is applied only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindings.bindElevationDp(this.mContainer, 4.0f);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingDispatcher.bindTextModel(this.mSubtitleView, itemValue);
        }
    }

    @Override
    public void setItem(DropdownModel Item) {
        // Slot 1 observes the item itself, and this moves that observer to the new item.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 is in all three sub-object masks, so a new item re-reads and rebinds the
            // title, selected choice and right image.
            dirtyFlags |= 0x2L;
        }
        // Property id 2 is the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    // Dirty flags
    private  long dirtyFlags = 0xffffffffffffffffL;
}
