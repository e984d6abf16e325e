/*
 * Binds an icon, title and subtitle row to an AppVersionInfo: its logo drives the icon, its
 * version number the title and its build number the subtitle. Each observable source has a
 * registration slot and a bit in mDirtyFlags, set by setViewModel or by the field-change handlers.
 * executeBindings takes the bits, re-reads only the affected getters and updates only the matching
 * views. invalidateAll sets bit 0x10, which lies in every mask, to refresh everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.icon.IconModel;
import app.settings2.AppVersionInfo;
import app.text2.TextItem;

public class ProductItemBinding extends ImageTextItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root view at binding index 0; the constructor clears its tag.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Bits are 0x1 logo, 0x2 version-number text, 0x4 item, 0x8 build-number text and 0x10 full
     * refresh. The value stays -1 until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ProductItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: root at 0, icon at 1, subtitle at 2 and title at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 2 is the item itself and uses the same bit as setViewModel.
     */
    private boolean onChangeItem(AppVersionInfo item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds the build-number text, which is shown in the subtitle view.
     */
    private boolean onChangeSubtitle(TextItem subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImage(IconModel image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the version-number text, which is shown in the title view.
     */
    private boolean onChangeTitle(TextItem title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AppVersionInfo item) {
        updateRegistration(2, item);
        this.viewModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so bits set during binding survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Starts as null because the slot 3 branch assigns only when the item is non-null.
        TextItem itemBuildNumber = null;
        IconModel itemLogo = null;
        TextItem itemVersionNumber;
        AppVersionInfo item = this.viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 means logo, item or full refresh.
            if ((dirtyFlags & 0x15L) != 0) {
                if (item != null) {
                    itemLogo = item.getLogo();
                } else {
                    itemLogo = null;
                }
                // Moves slot 0's listener to the current logo, or removes it when the logo is
                // null.
                updateRegistration(0, itemLogo);
            } else {
                itemLogo = null;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (item != null) {
                    itemVersionNumber = item.getVersionNumber();
                } else {
                    itemVersionNumber = null;
                }
                updateRegistration(1, itemVersionNumber);
            } else {
                itemVersionNumber = null;
            }
            // 0x1c means item, build number or full refresh. Example: a change in the build-number
            // text sets 0x8, so only this branch and the subtitle update run.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (item != null) {
                    itemBuildNumber = item.getBuildNumber();
                }
                // Called with null when the item is null, which drops the previous build-number
                // listener.
                updateRegistration(3, itemBuildNumber);
            }
        } else {
            itemBuildNumber = null;
            itemVersionNumber = null;
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingDispatcher.setImageModel(this.iconView, itemLogo);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The version number goes to the title and the build number to the subtitle.
            BindingDispatcher.bindTextModel(this.subtitleView, itemBuildNumber);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingDispatcher.bindTextModel(this.titleView, itemVersionNumber);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImage((IconModel) object, fieldId);
            case 1 :
                return onChangeTitle((TextItem) object, fieldId);
            case 2 :
                return onChangeItem((AppVersionInfo) object, fieldId);
            case 3 :
                return onChangeSubtitle((TextItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 is known; other ids return false.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((AppVersionInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 observable slots, with ids 0 to 3; views are taken by binding index as
        // listed for mapBindings.
        super(bindingComponent, root, 4
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Makes the first pass fill every view.
        invalidateAll();
    }
}
