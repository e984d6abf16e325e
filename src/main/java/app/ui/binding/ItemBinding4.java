/*
 * Binds an Accessory item to a row made of a constraint root, a name text view and an image: the
 * item's tap action goes on the root, its name into the text and its image into the image view.
 * setItem or setVariable stores the item and marks it dirty, and field observers set further bits
 * when the item, its name or its image report a change. executeBindings later takes the bits under
 * the lock and rebinds only the views those bits cover. The nested name and image objects are
 * observed in slots 0 and 2, and each is re-registered whenever its part is rebound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.accessory.Accessory;
import app.text2.TextItem;
import app.ui3.IconItem;

public class ItemBinding4 extends ImageItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView nameView;

    public ItemBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed-field slots, matching onFieldChange: 0 is the item's name, 1 is the item,
        // 2 is the item's image.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit values are 1 for name changed, 2 for item changed or replaced, 4 for image
                // changed and 8 for full rebind. Assigning 8 instead of ORing it replaces any
                // pending bits, which loses nothing because 8 alone matches every mask in
                // executeBindings.
                mDirtyFlags = 8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (2 == variableId) {
            setItem((Accessory) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable Accessory Item) {
        // Moves the slot 1 observer from the previous item to the new one before storing it, so
        // later changes of the old item no longer mark this binding dirty.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot an object was registered in. Each handler marks dirty only for
        // fieldId 0, the whole-object change, and returns false otherwise, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onNameChanged((TextItem) object, fieldId);
            case 1 :
                return onItemChanged((Accessory) object, fieldId);
            case 2 :
                return onImageChanged((IconItem) object, fieldId);
        }
        return false;
    }
    private boolean onNameChanged(TextItem Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChanged(Accessory Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onImageChanged(IconItem Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 4L;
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
        app.ui3.IconItem itemImage = null;
        app.text2.TextItem itemName = null;
        app.accessory.Accessory item = null;
        app.action.TapAction itemTapAction = null;

        item = mItem;
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {



                    if (item != null) {
                        // read item.tapAction
                        itemTapAction = item.getTapAction();
                    }
            }
            // The name is reread when the name object (1), the item (2) or everything (8) changed,
            // which is mask 0xb. For example, a name-only change sets bit 1, and 1 & 0xb is
            // nonzero while 1 & 0xa, 1 & 0xe and 1 & 0x8 are zero, so only the text is rebound.
            if ((dirtyFlags & 0xbL) != 0) {


                    if (item != null) {
                        // read item.name
                        itemName = item.getName();
                    }
                    // Re-registers slot 0 on the current name, or clears it when the item or its
                    // name is null, so edits to the new name object reach onNameChanged.
                    updateRegistration(0, itemName);
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (item != null) {
                        // read item.image
                        itemImage = item.getImage();
                    }
                    updateRegistration(2, itemImage);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            app.binding2.ViewBindings.bindOnClick(this.rootLayout, itemTapAction);
        }
        // the fixed elevation is only applied on a full rebind
        if ((dirtyFlags & 0x8L) != 0) {
            app.binding2.ViewBindings.bindElevationDp(this.rootLayout, 4.0f);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            app.binding2.BindingDispatcher.bindTextModel(this.nameView, itemName);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            app.binding2.BindingAdapters.bindImage(this.image, itemImage);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
