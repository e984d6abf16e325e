/*
 * Binds one ProductItem to a card layout that holds an image and a title text, and makes the card
 * itself run the item's tap action as its click handler. Change reports from the item and from its
 * remote image and name label arrive through onFieldChange, which sets one bit each in dirtyFlags.
 * setItem and invalidateAll set further bits and ask for a rebind. executeBindings then takes and
 * clears the bits under the lock, re-reads only the values whose masks match, re-registers
 * listeners on the nested models and pushes the values into the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.BindingAdapters;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.ui3.IconItem;
import app.productlist.ProductItem;
import app.text2.TextItem;

public class CardItemBinding2 extends ItemIconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    
    public CardItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the inflated root: slot 0 is the card, slot 1
        // the image and slot 2 the title text, which is the order the private constructor relies
        // on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_INCLUDES));
    }
    private CardItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // The view tags used to locate the views are cleared, and setRootTag ties the root to this
        // binding; invalidateAll then schedules a first full pass.
        this.icon.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
        // Bit 0x8 stands for everything; every mask in executeBindings includes it, so the next
        // pass reads and binds all three values.
        dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the registered remote image, 1 the name label and 2 the item itself,
        // matching the ids passed to updateRegistration; any other id returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeIcon((IconItem) object, fieldId);
        case 1 :
            return onChangeTitle((TextItem) object, fieldId);
        case 2 :
            return onChangeItem((ProductItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcon(IconItem IconItem, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks bit 0x1; a report about a single
        // property returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextItem TextItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(ProductItem ProductItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits inside the lock means a change reported while the views are
        // being bound sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TapAction itemTapAction = null;
        IconItem itemRemoteImage = null;
        TextItem itemNameLabel = null;
        ProductItem item = this.item;
    
        // Bits are 0x1 image, 0x2 label, 0x4 item and 0x8 all. Each value's mask is its own bit
        // plus the item and all bits, so a new item refreshes everything, while a label change
        // alone (0x2) matches only 0xe and rebinds just the title text.
        if ((dirtyFlags & 0xfL) != 0) {
    
                if (((dirtyFlags & 0xcL) != 0) && (item != null)) {
                    // read item.tapAction
                    itemTapAction = item.getTapAction();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                        if (item != null) {
                            // read item.remoteImage
                            itemRemoteImage = item.getRemoteImage();
                        }
                        // Re-registering with the value just read moves the change listener from
                        // the previous image to the current one, or drops it when the item or its
                        // image is null.
                        updateRegistration(0, itemRemoteImage);
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (item != null) {
                            // read item.nameLabel
                            itemNameLabel = item.getNameLabel();
                        }
                        updateRegistration(1, itemNameLabel);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null item, the image, click action and label all reach the adapters as null.
            BindingAdapters.bindRemoteImage(this.icon, itemRemoteImage);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindings.bindOnClick(this.card, itemTapAction);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingDispatcher.bindTextModel(this.title, itemNameLabel);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is accepted; other ids return false so the caller knows the variable
        // is not part of this layout, and a value of another type fails the cast.
        boolean variableSet = true;
        // 2 is the variable id of the item
        if (2 == variableId) {
            setItem((ProductItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public  void setItem(@Nullable ProductItem Item) {
        // Registering the item as local field 2 makes its own change reports arrive at
        // onChangeItem; the bit 0x4 set next makes the pass re-read all three values from the new
        // item.
        updateRegistration(2, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Listeners on this binding are told that the item variable changed before the rebind is
        // requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the 0x8 set by invalidateAll, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The card is the layout root from slot 0, and it receives the item's tap action as its click
     * handler.
     */
    @NonNull
    private final CardView card;
}
