/*
 * Binds a ProductItem to a profile row: the remote image goes into a rounded image view, the name
 * label into the title text, and the tap action onto the root layout. Bits 0x1, 0x2 and 0x4 belong
 * to the three observer slots (image, name label, item), and 0x8 is a full refresh. The change
 * handlers and setProfile set bits. executeBindings snapshots and clears the word and rebinds only
 * the views whose masks are hit. The tap action has no slot, so it is re-read only for a new item
 * or a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.ui3.IconItem;
import app.productlist.ProductItem;
import app.binding2.BindingAdapters;
import app.text2.TextItem;

import com.solvodex.app.common.RoundedCornerImageView;

public class ProfileItemBinding extends RoundedImageItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout root;

    public ProfileItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: the root at 0, the image at 1 and the title at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProfileItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 3 observer slots, matching localFieldId 0 to 2.
        super(bindingComponent, root, 3
            , (RoundedCornerImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mImageView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.mTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in every mask below, so the first pass binds the image, the click
                // handler and the title.
                dirtyFlags = 0x8L;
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
        // Id 2 stores the value through setProfile; any other id returns false.
        if (2 == variableId) {
            setProfile((ProductItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 is the remote image, 1 the name label, 2
        // the item passed to setProfile.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((IconItem) object, fieldId);
            case 1 :
                return onChangeName((TextItem) object, fieldId);
            case 2 :
                return onChangeProfile((ProductItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(IconItem User, int fieldId) {
        // Only field id 0 sets the bit; other field ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(TextItem Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfile(ProductItem Profile, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshotting and clearing under the lock lets a change during binding set bits for a
            // later pass.
            this.dirtyFlags = 0;
        }
        ProductItem itemValue = mItem;
        TapAction itemTapAction = null;
        TextItem nameValue = null;
        IconItem itemRemoteImage = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xc is the item bit 0x4 plus the full-refresh bit 0x8.
                if ((dirtyFlags & 0xcL) != 0 && itemValue != null) {
                    itemTapAction = itemValue.getTapAction();
                }

                // Example: the image object fires, so the snapshot is 0x1; 0x1 & 0xd is non-zero
                // while 0x1 & 0xc and 0x1 & 0xe are zero, so only the image is re-read and
                // rebound.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (itemValue != null) {
                        itemRemoteImage = itemValue.getRemoteImage();
                    }
                    // The current value, null included when the item is null, is registered in
                    // slot 0 and then bound below.
                    updateRegistration(0, itemRemoteImage);
                }

                if ((dirtyFlags & 0xeL) != 0) {
                    if (itemValue != null) {
                        nameValue = itemValue.getNameLabel();
                    }
                    updateRegistration(1, nameValue);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.bindRemoteImage(this.mImageView, itemRemoteImage);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindings.bindOnClick(this.root, itemTapAction);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingDispatcher.bindTextModel(this.mTitleView, nameValue);
        }
    }

    public void setProfile(ProductItem Profile) {
        updateRegistration(2, Profile);
        // setProfile stores into mItem, the field that executeBindings reads.
        this.mItem = Profile;
        synchronized(this) {
            // 0x4 is in 0xc, 0xd and 0xe, so a new profile rebinds every view.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    // Dirty flags
    private  long dirtyFlags = 0xffffffffffffffffL;
}
