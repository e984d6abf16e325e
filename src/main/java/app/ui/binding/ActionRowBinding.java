/*
 * Binds a FilterItem to a row with a leading icon, a label, a trailing selection icon and a tap
 * handler on the root layout. Setting the item, or a change notification from it or from one of
 * its three child models, sets a bit in dirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock, then re-reads and re-applies only the views whose
 * mask overlaps them. The bits are 0x1 for the leading icon, 0x2 for the name, 0x4 for the
 * selection icon, 0x8 for the item and 0x10 for a full refresh.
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
import app.projectlist.FilterItem;
import app.text2.TextItem;

public class ActionRowBinding extends IconLabelBinding2 {

    private static final IncludedLayouts INCLUDES =
            null;
    private static final SparseIntArray VIEW_IDS = null;

    private final ConstraintLayout rootLayout;


    /**
     * Takes the views mapBindings found, in slot order: 0 is the root layout, 1 and 2 are the two
     * icons and 3 is the label. The 4 passed up is the number of observed local fields, matching
     * ids 0 to 3 used with updateRegistration.
     */
    private ActionRowBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 4
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        // Clears the tag each view carried for lookup during mapping. The invalidateAll at the end
        // marks everything dirty, so the first executeBindings fills every view.
        leftIcon.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        rightIcon.setTag(null);
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ActionRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    /**
     * Pending-change bits, guarded by synchronized(this). The constructor's invalidateAll replaces
     * this initial value with 0x10.
     */
    private long dirtyFlags = -1L;


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 is in every mask tested in
                // executeBindings, so one full pass covers any bits that were pending.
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
        // Only variable id 2 is accepted. Any other id returns false so the caller learns the
        // layout has no such variable.
        switch (variableId) {
                case 2 :
                    setData((FilterItem) variable);
                    break;
                default :
                    variableSet = false;
                    break;
        }
        return variableSet;
    }
    public void setData(FilterItem data) {
        // Moves the observer for local field 3 onto the new item, so changes from an item set
        // earlier no longer mark this binding dirty.
        updateRegistration(3, data);
        this.viewModel = data;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A change that arrives while the views are being set
        // adds fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        IconModel leadingIcon = null;
        TextItem name = null;
        IconModel icon = null;
        TapAction tap = null;
        FilterItem viewModel = this.viewModel;
        if (((dirtyFlags & 0x1fL) != 0)) {
            leadingIcon = null;
            name = null;
            icon = null;
            tap = null;

            // Example: a change on the item alone sets 0x8. Since 0x8 & 0x18 is nonzero, the tap
            // action is re-read. The same bit also meets 0x19, 0x1a and 0x1c, so all three child
            // models are fetched again and re-registered.
            if (((dirtyFlags & 0x18L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getTapAction()
                        tap = viewModel.getTapAction();
                    }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                    leadingIcon = viewModel != null ? viewModel.getFilterIcon() : null;
                    // Re-registers field 0 on the current leading icon, which is null when the
                    // item is null; later changes from that icon set bit 0x1.
                    updateRegistration(0, leadingIcon);
            }
            if (((dirtyFlags & 0x1aL) != 0)) {

                    name = viewModel != null ? viewModel.getFilterName() : null;
                    updateRegistration(1, name);
            }
            if (((dirtyFlags & 0x1cL) != 0)) {

                    icon = viewModel != null ? viewModel.getSelectionIcon() : null;
                    updateRegistration(2, icon);
            }
        }
        // Example: a change from the leading icon alone sets 0x1, which meets only this mask among
        // the four below, so only the left icon is rebound.
        if (((dirtyFlags & 0x19L) != 0)) {
            BindingDispatcher.bindImageModel(this.leftIcon, leadingIcon);
        }
        if (((dirtyFlags & 0x18L) != 0)) {
            ViewBindings.bindOnClick(this.rootLayout, tap);
        }
        if (((dirtyFlags & 0x1cL) != 0)) {
            BindingDispatcher.bindImageModel(this.rightIcon, icon);
        }
        if (((dirtyFlags & 0x1aL) != 0)) {
            BindingDispatcher.bindTextModel(this.textView, name);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLeadingIcon((IconModel) object, fieldId);
            case 1 :
                return onChangeTitle((TextItem) object, fieldId);
            case 2 :
                return onChangeIcon((IconModel) object, fieldId);
            case 3 :
                return onChangeData((FilterItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeadingIcon(IconModel LeadingIcon, int fieldId) {
        // Only fieldId 0 counts as a change; any other property id returns false and leaves
        // dirtyFlags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextItem Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(IconModel Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(FilterItem Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
}
