/*
 * Binds a ListItem to a row made of a root layout, a title text and an icon. The root gets the
 * item's tap action as its click handler, the title view the item's TextItem, and the icon view
 * its next IconModel. The item, icon and title are observed under local ids 1, 0 and 2, each
 * setting one dirty bit. executeBindings reads and clears the bits and refreshes only views whose
 * mask overlaps them. invalidateAll sets bit 8, which every mask contains.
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
import app.icon.IconModel;
import app.page.ListItem;
import app.text2.TextItem;

public class ImageTitleBinding extends ImageItemBinding4 {

    /**
     * No includes and no id-only views, so mapBindings finds every view by its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;

    private final TextView mTitleView;

    /**
     * Bits: 1 icon, 2 item, 4 title, 8 full rebind; -1 holds until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ImageTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0, the whole-object change, sets a bit; other property ids return false. The
     * other two handlers follow the same rule.
     */
    private boolean onChangeItem(ListItem ListItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAction(IconModel Next, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(TextItem Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registering under id 1 routes later changes of the item itself through onChangeItem to bit
     * 2.
     */
    @Override
    public void setItem(ListItem model) {
        updateRegistration(1, model);
        this.item = model;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IconModel action = null;
        // The tap action is read but never registered, so only a new item or a full rebind updates
        // the click handler.
        TapAction mActionTapAction = null;
        TextItem title = null;
        ListItem item = this.item;
        if ((dirtyFlags & 0xf) != 0) {
            // 0xa is bits 8 and 2.
            if ((dirtyFlags & 0xa) != 0) {
                if (item != null) {
                    mActionTapAction = item.getTapAction();
                }
            }
            // 0xb adds bit 1, so a change in the icon model alone refreshes the image without
            // touching the title.
            if ((dirtyFlags & 0xb) != 0) {
                if (item != null) {
                    action = item.getNext();
                }
                // With a null item this registers null, releasing the listener on the previous
                // icon.
                updateRegistration(0, action);
            }
            // 0xe is bits 8, 4 and 2. For example, a title change sets 4: 4 & 0xe is nonzero while
            // 4 & 0xa and 4 & 0xb are 0, so only the title view updates.
            if ((dirtyFlags & 0xe) != 0) {
                if (item != null) {
                    title = item.getTitle();
                }
                updateRegistration(2, title);
            }
        }
        // Each view update repeats its fetch mask so it only runs with a freshly read value.
        if ((dirtyFlags & 0xa) != 0) {
            ViewBindings.bindOnClick(this.mRoot, mActionTapAction);
        }
        if ((dirtyFlags & 0xe) != 0) {
            BindingDispatcher.bindTextModel(this.mTitleView, title);
        }
        if ((dirtyFlags & 0xb) != 0) {
            BindingDispatcher.bindImageModel(this.iconImage, action);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since bit 8 alone selects every branch.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAction((IconModel) object, fieldId);
            case 1 :
                return onChangeItem((ListItem) object, fieldId);
            case 2 :
                return onChangeTitle((TextItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled; others return false.
        if (2 == variableId) {
            setItem((ListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Slot 2 is the icon and is handed to the superclass, which holds it as iconImage; slot 0 is
     * the root and slot 1 the title.
     */
    private ImageTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (ImageView) bindings[2]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
