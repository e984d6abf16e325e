/*
 * Binds a ListItemView into a row made of a container, an icon and a label. setItem stores the
 * item and observes it in slot 1, and the icon model returned by its getNext is observed in slot
 * 0. executeBindings re-reads the icon whenever any bit is set, but refreshes enabled state,
 * hidden state and label text only for item or full-invalidation changes. The fixed elevation is
 * applied only after invalidateAll. Dirty bits are 0x1 icon, 0x2 item and 0x4 full invalidation.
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
import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.roomdetails.ListItemView;

public class IconTextBinding2 extends IconLabelBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    private final ConstraintLayout container;
    private long dirtyFlags = -1;

    public IconTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        3, includedLayouts, viewsWithIds));
    }

    private IconTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots although three views are mapped: slot 2 is the icon, slot 1 the label
        // and slot 0 the container.
        super(bindingComponent, root, 2, (ImageView) bindings[2], (TextView) bindings[1]);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone still passes the 0x6 and 0x7 masks, so a full invalidation rebinds
            // every view.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((ListItemView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ListItemView Item) {
        // Slot 1 observes the item, so its own change notifications arrive in onChangeState and
        // set 0x2.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIcon((IconModel) object, fieldId);
            case 1 :
                return onChangeState((ListItemView) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds the icon returned by getNext; its change sets 0x1, which re-runs only the icon
     * part of executeBindings.
     */
    private boolean onChangeIcon(IconModel Icon, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeState(ListItemView ItemState, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean ItemStateIsHidden = null;
        float androidxDatabindingViewDataBindingSafeUnboxItemStateIsEnabled0 = 0f;
        Boolean ItemStateIsEnabled = null;
        ListItemView ItemState = this.item;
        IconModel Icon = null;
        boolean ItemStateIsHidden_1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemStateIsEnabled = false;
        // For example, an icon-only change (0x1) enters here but skips the 0x6 block, so alpha,
        // visibility and label stay as they were.
        if ((dirtyFlags & 0x7L) != 0) {Icon = ItemState != null ? ItemState.getNext() : null;
            updateRegistration(0, Icon);
            if ((dirtyFlags & 0x6L) != 0) {if (ItemState != null) {
                // read Item.isEnabled
                ItemStateIsEnabled = ItemState.isEnabled();
                // read Item.isHidden
                ItemStateIsHidden = ItemState.isHidden();
            }
            // safeUnbox turns a null Boolean into false, so a null item or null flag yields a row
            // that is disabled and not hidden.
            androidxDatabindingViewDataBindingSafeUnboxItemStateIsEnabled = ViewDataBinding.safeUnbox(ItemStateIsEnabled);
            // read safeUnbox(Item.isHidden)
            ItemStateIsHidden_1 = ViewDataBinding.safeUnbox(ItemStateIsHidden);
            // Bits 0x10 and 0x8 record which branch of the enabled check was taken and exist only
            // in the local copy. Disabled rows get alpha 0.4 and enabled ones 1.
            if ((dirtyFlags & 0x6L) != 0) {if (androidxDatabindingViewDataBindingSafeUnboxItemStateIsEnabled) {dirtyFlags |= 0x10L;
            }
            else {dirtyFlags |= 0x8L;
            }
            }
            // read androidxDatabindingViewDataBindingSafeUnboxItemStateIsEnabled ? 1f : 0.4f
            androidxDatabindingViewDataBindingSafeUnboxItemStateIsEnabled0 = androidxDatabindingViewDataBindingSafeUnboxItemStateIsEnabled ? 1f : 0.4f;
        }
        }
        // setAlpha is called only when the build SDK is 11 or higher.
        if ((dirtyFlags & 0x6L) != 0) {if (ViewDataBinding.getBuildSdkInt() >= 11) {this.container.setAlpha(androidxDatabindingViewDataBindingSafeUnboxItemStateIsEnabled0);
        }
        BindingAdapters.bindHidden(this.container, ItemStateIsHidden_1);
            TextBindingAdapters.bindTextState(this.label, ItemState);
        }
        // The 4dp elevation is a constant, so it is applied only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {BindingAdapters.bindElevationDp(this.container, 4f);
        }
        if ((dirtyFlags & 0x7L) != 0) {TextBindingAdapters.bindImageModel(this.icon, Icon);
        }
    }
} // end class
