/*
 * Binds an AreaItem to a row with an image, a title and a subtitle, and applies the item's enabled
 * and hidden flags to the root layout. A disabled row is drawn at 0.4 alpha and an enabled one at
 * full alpha. The item is observed in slot 2 (bit 0x4), and its image model, title text and label
 * text in slots 0, 1 and 3 (bits 0x1, 0x2, 0x8), with 0x10 meaning everything. setItemModel and
 * whole-object change reports set bits and request a rebind. executeBindings reads only the parts
 * whose bits are set and updates the matching views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.heating.area.AreaItem;
import app.text2.TextItem;
import app.icon.IconModel;

public class ToggleRowBinding extends ImageTextBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViews = null;
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    public ToggleRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: the root at index 0, the image at 1, and the two text views at 2 and
        // 3. There are no includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViews));
    }
    private ToggleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies within every mask in executeBindings, so the first pass sets alpha,
                // visibility, image and both texts.
                mDirtyFlags = 0x10L;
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
        if (2 == variableId) {
            setItemModel((AreaItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable AreaItem ItemModel) {
        // Slot 2 observes the item, so a whole-object change from it arrives in onChangeItem and
        // sets the same 0x4 bit.
        updateRegistration(2, ItemModel);
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the item's image model, slot 1 the text from getAreaTitleLabel, slot 2 the
        // item and slot 3 the text from getAreaLabel. Each handler sets its bit only for fieldId
        // 0.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((IconModel) object, fieldId);
            case 1 :
                return onChangeIcon((TextItem) object, fieldId);
            case 2 :
                return onChangeItem((AreaItem) object, fieldId);
            case 3 :
                return onChangeLabel((TextItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(IconModel ItemModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(TextItem ItemModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(AreaItem ItemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(TextItem ItemModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps a change reported during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ItemModelIsHidden = false;
        IconModel ItemModelStatusViewModel = null;
        TextItem ItemModelIconTextItem = null;
        AreaItem ItemModel = mItemModel;
        float javaLangObjectNull = 0f;
        TextItem itemModelLabelTextItem = null;
        boolean itemModelLabelEnabled = false;
        Boolean itemModelLabelIsHidden = null;
        Boolean itemModelLabelIsEnabled_itemModelLabelIsHiddenBoolean = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x15 is status, item or everything; 0x16 is title, item or everything; 0x14 is item
            // or everything; 0x1c is label, item or everything. A change reported only by the
            // label text gives 0x8, which meets 0x1c alone, so only subtitleView is rebound.
            if ((dirtyFlags & 0x15L) != 0) {
                if (ItemModel != null) {
                    ItemModelStatusViewModel = ItemModel.getImageView();
                }
                updateRegistration(0, ItemModelStatusViewModel);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (ItemModel != null) {
                    ItemModelIconTextItem = ItemModel.getAreaTitleLabel();
                }
                updateRegistration(1, ItemModelIconTextItem);
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (ItemModel != null) {
                    // itemModelLabelIsHidden receives isEnabled and the second Boolean receives
                    // isHidden. Below, the enabled value drives alpha and the hidden value drives
                    // bindHidden.
                    itemModelLabelIsHidden = ItemModel.isEnabled();
                    itemModelLabelIsEnabled_itemModelLabelIsHiddenBoolean = ItemModel.isHidden();
                } else {
                    // With no item both flags are false, so false is passed to bindHidden and the
                    // alpha becomes 0.4.
                    itemModelLabelIsHidden = false;
                    itemModelLabelIsEnabled_itemModelLabelIsHiddenBoolean = false;
                }
                itemModelLabelEnabled = ViewDataBinding.safeUnbox(itemModelLabelIsHidden);
                ItemModelIsHidden = ViewDataBinding.safeUnbox(itemModelLabelIsEnabled_itemModelLabelIsHiddenBoolean);
                if ((dirtyFlags & 0x14L) != 0) {
                    if(itemModelLabelEnabled) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // a disabled row is dimmed
                javaLangObjectNull = (ViewDataBinding.safeUnbox(itemModelLabelIsHidden) ? 1f : 0.4f);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (ItemModel != null) {
                    itemModelLabelTextItem = ItemModel.getAreaLabel();
                }
                updateRegistration(3, itemModelLabelTextItem);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // View.setAlpha is available only from API level 11. Below that the dimming step is
            // skipped, while bindHidden still runs.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mRoot.setAlpha(javaLangObjectNull);
            }
            ViewBindings.bindHidden(this.mRoot, ItemModelIsHidden);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // With a null item the image, title and subtitle are bound with null values.
            BindingDispatcher.bindImageModel(this.imageView, ItemModelStatusViewModel);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingDispatcher.bindTextModel(this.titleView, ItemModelIconTextItem);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingDispatcher.bindTextModel(this.subtitleView, itemModelLabelTextItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
