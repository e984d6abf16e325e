/*
 * Binds a RoomMeasurementMenu to a row of three icon-and-label pairs inside a frame: the main
 * action, measurement system and undo buttons each drive an icon and a text view, and the menu's
 * hidden flag shows or hides the frame with an animated change. The main action label's colour and
 * the undo icon's tint each follow that button's enabled state. Setting the menu, or a change
 * notification from the menu or one of its three buttons, sets a dirty bit. executeBindings then
 * re-reads and reapplies only the parts that depend on the bits that are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.button.ButtonModel;
import app.binding2.TextBindingAdapters;
import app.binding2.VisibilityBindingAdapters;
import app.layout.ColorStateLists;
import onboarding.RoomMeasurementMenu;
import app.res.ColorRes;

public class StatusRowBinding extends IconRowBindingBase {

    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_INCLUDES = null;
    private final FrameLayout frame;
    /**
     * Dirty bits: 0x1 main action button, 0x2 measurement system button, 0x4 undo button, 0x8
     * menu, 0x10 everything.
     */
    private long dirtyFlags = -1L;
    public StatusRowBinding(DataBindingComponent bindingComponent, View root) {
        // Seven bound views: index 0 is the frame, and the other six are the icons and texts
        // handed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_INCLUDES));
    }
    private StatusRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable fields, matching the four cases of onFieldChange.
        super(bindingComponent, root, 4
            , (ImageView) bindings[6]
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            );
        this.iconOne.setTag(null);
        this.textOne.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.iconThree.setTag(null);
        this.textTwo.setTag(null);
        this.iconTwo.setTag(null);
        this.textThree.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone passes every mask in executeBindings, so setting it makes the other bits
            // unnecessary.
            dirtyFlags = 0x10L;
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
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setModel((RoomMeasurementMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(RoomMeasurementMenu Model) {
        // Observed as local field 3, so a later change reported by the menu reaches
        // onHiddenChanged and sets 0x8 as well.
        updateRegistration(3, Model);
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((ButtonModel) object, fieldId);
            case 1 :
                return onIconChanged((ButtonModel) object, fieldId);
            case 2 :
                return onLabelChanged((ButtonModel) object, fieldId);
            case 3 :
                return onHiddenChanged((RoomMeasurementMenu) object, fieldId);
        }
        return false;
    }
    private boolean onStatusChanged(ButtonModel Status, int fieldId) {
        // Only field id 0 marks the main action dirty; any other id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(ButtonModel Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelChanged(ButtonModel Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onHiddenChanged(RoomMeasurementMenu Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes arriving mid-pass set bits for the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RoomMeasurementMenu Model = this.mModel;
        ButtonModel Label = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxStatusHidden = false;
        ButtonModel Icon = null;
        int buttonLabelTextColorB = 0;
        ButtonModel Status = null;
        int buttonLabelTextColor = 0;

        // Only the parts whose dirty bits are set are read again and applied.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x18: the menu itself changed or everything is dirty; only then is the hidden flag
            // re-read, and a null menu gives false.
            if ((dirtyFlags & 0x18L) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxStatusHidden = ViewDataBinding.safeUnbox(Model != null ? Model.isHidden() : null);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (Model != null) {
                    Status = Model.getMainActionButton();
                }
                updateRegistration(0, Status);
                // A null button or a null isEnabled value counts as disabled, so the label uses
                // the label_disabled colour.
                boolean statusEnabled = ViewDataBinding.safeUnbox(Status != null ? Status.isEnabled() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(statusEnabled) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                buttonLabelTextColor = ViewDataBinding.getColorFromResource(this.textOne, statusEnabled ? ColorRes.label_enabled : ColorRes.label_disabled);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (Model != null) {
                    Label = Model.getMeasurementSystemButton();
                }
                updateRegistration(1, Label);
            }
            // Worked example: an undo button change alone gives 0x4; 0x4 & 0x1c is non-zero so the
            // undo button, its tint and its views are refreshed, while 0x4 & 0x18, 0x19 and 0x1a
            // are zero, leaving the frame and the other two buttons as they are.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (Model != null) {
                    Icon = Model.getUndoButton();
                }
                updateRegistration(2, Icon);
                boolean iconEnabled = ViewDataBinding.safeUnbox(Icon != null ? Icon.isEnabled() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    dirtyFlags |= iconEnabled ? 0x100L : 0x80L;
                }
                // Enabled gives the highlight colour, otherwise icon_disabled; the colour is used
                // as the undo icon's tint.
                buttonLabelTextColorB = ViewDataBinding.getColorFromResource(this.iconTwo, iconEnabled ? ColorRes.highlight : ColorRes.icon_disabled);
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            TextBindingAdapters.bindImageState(this.iconOne, Status);
            this.textOne.setTextColor(buttonLabelTextColor);
            TextBindingAdapters.bindTextState(this.textOne, Status);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            VisibilityBindingAdapters.bindHiddenAnimated(this.frame, androidxDatabindingViewDataBindingSafeUnboxStatusHidden);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextBindingAdapters.bindImageState(this.iconThree, Label);
            TextBindingAdapters.bindTextState(this.textTwo, Label);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // setImageTintList exists from API level 21, so on older builds the tint computed
            // above is not applied.
            if(getBuildSdkInt()>=21) {
            this.iconTwo.setImageTintList(ColorStateLists.fromColor(buttonLabelTextColorB));
            }
            TextBindingAdapters.bindImageState(this.iconTwo, Icon);
            TextBindingAdapters.bindTextState(this.textThree, Icon);
        }
    }
}
