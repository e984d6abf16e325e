/*
 * Binds a TitledDialogView to a row of three text views. The primary and secondary actions, both
 * ButtonModel objects, are bound as text state into two of the texts, and the title TextItem goes
 * into the third. The dialog view and each of those three objects hold an observer slot, and 0x10
 * is a full refresh. The change handlers and setItem OR bits into the dirty word. executeBindings
 * snapshots and clears it, re-reads the affected objects from the item, re-registers them and
 * rebinds their views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.button.ButtonModel;
import app.binding2.BindingDispatcher;
import app.dialog2.TitledDialogView;
import app.text2.TextItem;

public class TitleRowBinding extends ThreeTextItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout root;

    public TitleRowBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: the root at index 0 and the three texts at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TitleRowBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 4 observer slots, matching localFieldId 0 to 3.
        super(bindingComponent, root, 4
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.mFirstText.setTag(null);
        this.mSecondText.setTag(null);
        this.mThirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask below, so the first pass binds all three texts.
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
        // Only id 2 is accepted, and its value must be a TitledDialogView or the cast throws
        // ClassCastException.
        if (2 == variableId) {
            setItem((TitledDialogView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 is the primary action, 1 the secondary
        // action, 2 the item, 3 the title.
        switch (localFieldId) {
            case 0 :
                return onChangeLeftImage((ButtonModel) object, fieldId);
            case 1 :
                return onChangeLeftText((ButtonModel) object, fieldId);
            case 2 :
                return onChangeItem((TitledDialogView) object, fieldId);
            case 3 :
                return onChangeRightText((TextItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeftImage(ButtonModel LeftImage, int fieldId) {
        // Only field id 0 sets the bit; any other field id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftText(ButtonModel LeftText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(TitledDialogView Item, int fieldId) {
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
            dirtyFlags = this.dirtyFlags;
            // Snapshotting and clearing under the lock lets a change made during binding set bits
            // for the next pass.
            this.dirtyFlags = 0;
        }
        TextItem itemRightText = null;
        ButtonModel itemLeftText = null;
        TitledDialogView itemValue = mItem;
        ButtonModel itemLeftImage = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x15 = 0x10 | 0x4 | 0x1: a full refresh, a new item, or a change to the primary
                // action object itself.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (itemValue != null) {
                        itemLeftImage = itemValue.getPrimaryAction();
                    }
                    updateRegistration(0, itemLeftImage);
                }

                // 0x16 uses the secondary action bit 0x2 in place of 0x1.
                if ((dirtyFlags & 0x16L) != 0) {
                    if (itemValue != null) {
                        itemLeftText = itemValue.getSecondaryAction();
                    }
                    updateRegistration(1, itemLeftText);
                }

                // Example: the title fires, so the snapshot is 0x8; only 0x1c contains that bit,
                // so only the third text is re-read and rebound.
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (itemValue != null) {
                        itemRightText = itemValue.getTitle();
                    }
                    updateRegistration(3, itemRightText);
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // bindTextState is used for the ButtonModel values and bindTextModel for the TextItem
            // title; a null value from a null item is passed as is.
            BindingDispatcher.bindTextState(this.mFirstText, itemLeftImage);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingDispatcher.bindTextState(this.mSecondText, itemLeftText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingDispatcher.bindTextModel(this.mThirdText, itemRightText);
        }
    }

    @Override
    public void setItem(TitledDialogView Item) {
        // Slot 2 moves to the new item.
        updateRegistration(2, Item);
        this.mItem = Item;
        synchronized(this) {
            // 0x4 is in all three masks, so a new item rebinds all three texts.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    // Dirty flags
    private  long dirtyFlags = 0xffffffffffffffffL;
}
