/*
 * Binds a ConfirmDialogView to three inherited text views. The cancel button goes to firstText and
 * the confirm button to secondText, both through bindTextState, and the message label goes to
 * thirdText through bindTextModel. Dirty bits are bit 0 cancel button, bit 1 confirm button, bit 2
 * the ConfirmDialogView, bit 3 message label and bit 4 full refresh. setDetails and the onChange
 * handlers set bits, and executeBindings clears them under the lock and rebinds only the views
 * they reach. Listeners follow the current nested button and label objects.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapters;
import app.button.ButtonModel;
import app.dialog2.ConfirmDialogView;
import app.text2.TextItem;

public class StatsBinding extends ThreeTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray includeViews = null;
    /**
     * Holds the layout's ConstraintLayout. Inside the constructor the View parameter of the same
     * name shadows this field.
     */
    private final ConstraintLayout root;

    private long mDirtyFlags = -1L;

    public StatsBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects four tagged views: index 0 is the root layout, 1 the third text, 2
        // the second text and 3 the first text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, includeViews))
        ;
    }

    private StatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        // This call receives the View parameter root, not the ConstraintLayout field of the same
        // name.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone meets each of the masks 0x15, 0x16 and 0x1c, so a full invalidation
            // rebinds all three texts.
            mDirtyFlags = 16;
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
        // Only variable id 2 is handled, cast to ConfirmDialogView. Any other id reports false.
        if (2 == variableId) {
            setDetails((ConfirmDialogView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls: 0 is the cancel button, 1 the
        // confirm button, 2 the ConfirmDialogView and 3 the message label.
        switch (localFieldId) {
            case 0 :
                return onChangeFirst((ButtonModel) object, fieldId);
            case 1 :
                return onChangeSecond((ButtonModel) object, fieldId);
            case 2 :
                return onChangeDetails((ConfirmDialogView) object, fieldId);
            case 3 :
                return onChangeStatus((TextItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirst(ButtonModel First, int fieldId) {
        // Only property id 0 marks bit 0. Other ids return false and request nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecond(ButtonModel Second, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetails(ConfirmDialogView Details, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(TextItem Status, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps notifications that arrive while views are being
            // written for the following pass.
            mDirtyFlags = 0;
        }
        app.dialog2.ConfirmDialogView details = mDetails;
        app.button.ButtonModel detailsSecondText = null;
        app.button.ButtonModel detailsFirstText = null;
        app.text2.TextItem detailsThirdText = null;

        // Worked case: a notification from the confirm button sets 0x2. Mask 0x16 hits while 0x15
        // and 0x1c miss, so only the confirm button is reread and only secondText is rebound.
        if ((dirtyFlags & 0x1fL) != 0) {
                // Mask 0x15 covers the cancel-button, ConfirmDialogView and full-refresh bits. A
                // null details leaves the button null and drops the registration for local field
                // 0.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (details != null) {
                            // read details.cancelButton
                            detailsFirstText = details.getCancelButton();
                        }
                        updateRegistration(0, detailsFirstText);
                }
                if ((dirtyFlags & 0x16L) != 0) {

                        if (details != null) {
                            // read details.confirmButton
                            detailsSecondText = details.getConfirmButton();
                        }
                        updateRegistration(1, detailsSecondText);
                }
                // Mask 0x1c covers the message-label, ConfirmDialogView and full-refresh bits. The
                // message label is registered as local field 3, because field 2 is taken by the
                // ConfirmDialogView itself.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (details != null) {
                            // read details.messageLabel
                            detailsThirdText = details.getMessageLabel();
                        }
                        updateRegistration(3, detailsThirdText);
                }
        }
        // View writes follow all reads, and each view shares the mask of the value it displays.
        if ((dirtyFlags & 0x15L) != 0) {

                TextBindingAdapters.bindTextState(this.firstText, detailsFirstText);
        }
        if ((dirtyFlags & 0x16L) != 0) {

                TextBindingAdapters.bindTextState(this.secondText, detailsSecondText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                TextBindingAdapters.bindTextModel(this.thirdText, detailsThirdText);
        }
    }

    @Override
    public void setDetails(app.dialog2.ConfirmDialogView Details) {
        // Registers local field 2 on the new ConfirmDialogView before storing it. Bit 2 then hits
        // all three masks, so every text rebinds from the new object.
        updateRegistration(2, Details);
        this.mDetails = Details;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers that variable id 2 changed, then schedules the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
