/*
 * Binds a CategoryItemViewModel to a card layout. The card gets the tap action as its click
 * handler and an alpha of 1.0 when the item is enabled or 0.6 otherwise, the image view gets the
 * item's icon, and the text view gets its name label. setItem and the onChange handlers set bits
 * in mDirtyFlags: bit 0 for the label, bit 1 for the item, bit 2 for the image and bit 3 for a
 * full refresh. executeBindings clears those bits under the lock and rebinds only the views whose
 * masks hit. It also re-registers listeners on the nested label and image so that their own
 * changes are seen.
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
import app.binding2.FloorPlanBindingAdapters;
import app.text2.TextItem;
import app.ui.categories.CategoryItemViewModel;
import app.ui3.IconItem;

public class CardItemBinding4 extends ContentItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray includeViews = null;
    private final CardView card;
    private final ImageView image;

    private final TextView nameLabel;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 8. Every
     * later access is guarded by this object's lock.
     */
    private long mDirtyFlags = -1L;

    public CardItemBinding4(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns the three tagged views as an array: index 0 is the card, 1 the image
        // and 2 the name label.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, includeViews))
        ;
    }

    private CardItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                );
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.nameLabel = (TextView) bindings[2];
        this.nameLabel.setTag(null);
        setRootTag(root);
        // Queues a first full pass, so the card's alpha, click handler, icon and label are all
        // applied on the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 3 alone meets each of the masks 0xa, 0xb and 0xe, so a full invalidation
            // refreshes every view.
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
        // Only variable id 2 is handled, as a CategoryItemViewModel. Any other id reports false.
        if (2 == variableId) {
            setItem((CategoryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the name label, 1 the item and 2 the image, matching the ids passed to
        // updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeNameLabel((TextItem) object, fieldId);
            case 1 :
                return onChangeItem((CategoryItemViewModel) object, fieldId);
            case 2 :
                return onChangeImage((IconItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNameLabel(TextItem NameLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(CategoryItemViewModel Item, int fieldId) {
        // Only property id 0 marks bit 1. Other ids return false, so no rebind follows.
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
            // Taking and clearing the flags in one locked step makes notifications that arrive
            // during binding land in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean itemEnabled = null;
        app.ui3.IconItem imageModel = null;
        TapAction actionRoomDimensions = null;
        app.text2.TextItem itemNameLabel = null;
        boolean itemEnabledBoolean = false;
        app.ui.categories.CategoryItemViewModel item = mItem;
        // Holds the alpha computed for the card, left at 0 when mask 0xa misses. In that case it
        // is never applied, because setAlpha sits under the same mask.
        float NewCategoryOneViewImplJavaCardCardViewAlphaAndroidFloatFloat = 0;

        if ((dirtyFlags & 0xfL) != 0) {
                // Enabled state and tap action are both read under mask 0xa, which covers the item
                // bit and the full-refresh bit. safeUnbox turns a null enabled value, or a null
                // item, into false. Worked case: enabled false or missing gives alpha 0.6, and
                // enabled true gives 1.0.
                if ((dirtyFlags & 0xaL) != 0) {

                        if (item != null) {
                            // read item.enabled
                            itemEnabled = item.isEnabled();
                            // read item.tapAction
                            actionRoomDimensions = item.getTapAction();
                    }


                        // read item.enabled
                        itemEnabledBoolean = ViewDataBinding.safeUnbox(itemEnabled);
                    if((dirtyFlags & 0xaL) != 0) {
                        if(itemEnabledBoolean) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read item.enabled ? 1.0f : 0.6f
                        NewCategoryOneViewImplJavaCardCardViewAlphaAndroidFloatFloat = ((itemEnabledBoolean) ? (1.0f) : (0.6f));
                }
                // Mask 0xb covers label, item and full refresh. The label is reread and
                // re-registered as local field 0 whenever any of these changes, so swapping the
                // item moves the listener to the new label.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (item != null) {
                            // read item.nameLabel
                            itemNameLabel = item.getNameLabel();
                        }
                        updateRegistration(0, itemNameLabel);
                }
                // Mask 0xe covers image, item and full refresh. A null item leaves imageModel null
                // and drops the registration for local field 2.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (item != null) {
                            // read item.image
                            imageModel = item.getImage();
                        }
                        updateRegistration(2, imageModel);
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // View.setAlpha exists only from API level 11, so the alpha is applied only on
                // builds at or above it. The click binding below runs regardless.
                if (ViewDataBinding.getBuildSdkInt() >= 11) {
                        this.card.setAlpha(NewCategoryOneViewImplJavaCardCardViewAlphaAndroidFloatFloat);
                }
                BindingAdapters.bindOnClick(this.card, actionRoomDimensions);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                FloorPlanBindingAdapters.bindIcon(this.image, imageModel);
        }
        if ((dirtyFlags & 0xbL) != 0) {

                TextBindingAdapters.bindTextModel(this.nameLabel, itemNameLabel);
        }
    }

    public void setItem(app.ui.categories.CategoryItemViewModel Item) {
        // Registers local field 1 on the new item first, so the item's own notifications mark bit
        // 1 through onChangeItem.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers that variable id 2 changed, then schedules the rebind that applies
        // the new item.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
