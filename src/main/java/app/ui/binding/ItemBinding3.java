/*
 * Binds a ListItem to a card row. The date label and name go to two text views, the image to the
 * icon and the tap action to the layout's click handler, and a fixed 4 dp elevation is set on a
 * full refresh. The item is observed under local field id 2, and its date label, name and image
 * under ids 0, 1 and 3. Each id sets one dirtyFlags bit, and bit 16 means a full refresh. Changes
 * only set bits and request a rebind, and executeBindings clears the bits under the lock and
 * updates only the views whose masks they hit.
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

import app.action.TapAction;
import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.cards.ListItem;
import app.icon.IconModel;
import app.text2.TextItem;

public class ItemBinding3 extends ConstraintLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Bits: 1 date label, 2 name, 4 item, 8 image, 16 full refresh. The value -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll resets it to 16.
     */
    private long dirtyFlags = -1L;

    public ItemBinding3(@NonNull DataBindingComponent component, @NonNull View view) {
        // With no id map, the 4 slots come only from the layout itself. Slot 0 is the root and is
        // handed to the superclass as the layout.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private ItemBinding3(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // The 4 is the count of local field ids 0 to 3 used by updateRegistration and
        // onFieldChange.
        super(component, view, 4, (TextView) bindings[3], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);

        titleView.setTag(null);
        layout.setTag(null);
        iconView.setTag(null);
        subtitleView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so changes made during this pass are kept for the
            // next one.
            this.dirtyFlags = 0L;
        }

        @Nullable
        ListItem item = this.viewModel;

        TextItem viewModelDateLabel = null;
        TapAction viewModelTapAction = null;
        TextItem viewModelName = null;
        IconModel viewModelImage = null;

        // 31 is every bit. The tap action's mask 20 = 16 | 4 has no bit of its own because the tap
        // action is not registered, so it is re-read only on a full refresh or a new item.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 20L) != 0L) {
                if (item != null) {
                    viewModelTapAction = item.getTapAction();
                }
            }

            // 21 = 16 | 4 | 1: a change of the date label alone (bit 1) re-reads and rebinds only
            // titleView.
            if ((dirtyFlags & 21L) != 0L) {
                if (item != null) {
                    viewModelDateLabel = item.getDateLabel();
                }
                updateRegistration(0, viewModelDateLabel);
            }

            if ((dirtyFlags & 22L) != 0L) {
                if (item != null) {
                    viewModelName = item.getName();
                }
                updateRegistration(1, viewModelName);
            }

            // 28 = 16 | 8 | 4: the image is refreshed by its own bit 8, a new item or a full
            // refresh.
            if ((dirtyFlags & 28L) != 0L) {
                if (item != null) {
                    viewModelImage = item.getImage();
                }
                updateRegistration(3, viewModelImage);
            }
        }
        if ((dirtyFlags & 21L) != 0L) {
            TextBindingAdapters.bindTextModel(titleView, viewModelDateLabel);
        }
        if ((dirtyFlags & 20L) != 0L) {
            BindingAdapters.bindOnClick(layout, viewModelTapAction);
        }
        // The constant elevation needs applying only on a full refresh; for example, a new item
        // (flags 4) gives 4 & 16 = 0 and skips it.
        if ((dirtyFlags & 16L) != 0L) {
            BindingAdapters.bindElevationDp(layout, 4.0F);
        }
        if ((dirtyFlags & 28L) != 0L) {
            TextBindingAdapters.bindImageModel(iconView, viewModelImage);
        }
        if ((dirtyFlags & 22L) != 0L) {
            TextBindingAdapters.bindTextModel(subtitleView, viewModelName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        // Dispatches by the local field id used in updateRegistration; the cast matches the type
        // registered under that id.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleState((TextItem) object, fieldId);
            case 1 :
                return onChangeNameState((TextItem) object, fieldId);
            case 2 :
                return onChangeItemState((ListItem) object, fieldId);
            case 3 :
                return onChangeDescriptionState((IconModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Handles the date label registered under field 0; only property 0 sets bit 1, and any other
     * property returns false.
     */
    private boolean onChangeTitleState(TextItem state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 1 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNameState(TextItem state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 2 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    /**
     * Property 0 of the item sets bit 4, which appears in masks 20, 21, 22 and 28, so every
     * item-derived view is refreshed but the elevation is not.
     */
    private boolean onChangeItemState(ListItem state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 4 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescriptionState(IconModel state, int position) {
        if (position == 0) {
            synchronized (this) {
                dirtyFlags = 8 | dirtyFlags;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 maps to the item; any other id returns false.
        if (2 == variableId) {
            setItem((ListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ListItem item) {
        // Registers the new item under field 2 so the previous one stops being observed. Bit 4
        // then re-reads every child in the next pass.
        updateRegistration(2, item);
        this.viewModel = item;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
