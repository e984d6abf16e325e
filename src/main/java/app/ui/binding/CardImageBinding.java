/*
 * Binds one ProductItem to a card layout. The card gets the item's tap action as its click
 * handler, the text view gets the item's name label, and the inherited image view gets the item's
 * icon. setItem and the onChange handlers only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose inputs changed. Bit 0 stands for the name label, bit 1 for the item, bit 2 for the image
 * and bit 3 for a full refresh. executeBindings also moves the listener registrations for the
 * nested label and image, so their own change notifications are observed.
 */
package app.ui.binding;

import app.action.TapAction;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.products2.ProductItem;
import app.binding2.FloorPlanBindingAdapters;
import app.text2.TextItem;
import app.ui3.IconItem;

public class CardImageBinding extends ImageItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray includeViews = null;
    private final CardView card;
    private final TextView nameLabel;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 8, the
     * full-refresh bit. Every later read and write happens under this object's lock.
     */
    private long mDirtyFlags = -1L;

    public CardImageBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the three tagged views of the layout into an array, and the private
        // constructor picks that array apart by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, includeViews))
        ;
    }

    private CardImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (ImageView) bindings[1]
        );
        // Index 0 is the card, 1 is the image handed to the superclass and 2 is the name label.
        // Each view's tag is cleared once the view is held in a field.
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.nameLabel = (TextView) bindings[2];
        this.nameLabel.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        // Schedules a first pass with the full-refresh bit, so every branch of executeBindings
        // runs even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs. Bit 3 alone satisfies each of the masks 0xa, 0xb and 0xe
            // in executeBindings, so all three views refresh.
            mDirtyFlags = 8;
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
        // Only variable id 2 is accepted, and it is cast to ProductItem. Any other id returns
        // false, so the caller learns that this layout has no such variable.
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
        // Local field ids follow the updateRegistration calls: 0 is the name label, 1 the item and
        // 2 the image. A true result tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeNameLabel((TextItem) object, fieldId);
            case 1 :
                return onChangeItem((ProductItem) object, fieldId);
            case 2 :
                return onChangeImage((IconItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNameLabel(TextItem NameLabel, int fieldId) {
        // Only property id 0 marks the dirty bit. Any other id returns false and leaves the views
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(ProductItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(IconItem Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means that a change arriving while
            // the views are being bound sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ui3.IconItem imageModel = null;
        app.products2.ProductItem item = mItem;
        app.text2.TextItem itemNameLabel = null;
        TapAction productCardItemTapAction = null;

        // Worked case: if only the image notified, dirtyFlags is 0x4. Masks 0xa and 0xb miss and
        // 0xe hits, so only item.getImage() is reread and only the image view is rebound.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xaL) != 0) {

                        // With a null item the action stays null, and null is still passed to
                        // bindOnClick below.
                        if (item != null) {
                            // read item.tapAction
                            productCardItemTapAction = item.getTapAction();
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {

                        if (item != null) {
                            // read item.nameLabel
                            itemNameLabel = item.getNameLabel();
                        }
                        // Moves the listener for local field 0 onto the current label, or drops it
                        // when the label is null. Later changes to the label then arrive as
                        // onFieldChange with id 0.
                        updateRegistration(0, itemNameLabel);
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (item != null) {
                            // read item.image
                            imageModel = item.getImage();
                        }
                        updateRegistration(2, imageModel);
                }
        }
        // All model reads above finish before any view is touched, and each view is written only
        // when its mask hits.
        if ((dirtyFlags & 0xaL) != 0) {

                BindingAdapters.bindOnClick(this.card, productCardItemTapAction);
        }
        if ((dirtyFlags & 0xbL) != 0) {

                TextBindingAdapters.bindTextModel(this.nameLabel, itemNameLabel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                FloorPlanBindingAdapters.bindIcon(this.image, imageModel);
        }
    }

    public void setItem(app.products2.ProductItem Item) {
        // Registers local field 1 on the new item before storing it, so the item's own
        // notifications reach onChangeItem. Bit 1 hits all three masks in executeBindings, because
        // every view reads from the item.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the variable with id 2 changed, the same id that
        // setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
