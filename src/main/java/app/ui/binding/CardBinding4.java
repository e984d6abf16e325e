/*
 * Keeps a card row's views in step with one ProjectListItem. The row shows a click action, two
 * text-image labels, two icon images, a name, and a status button with its colours. Every observed
 * object owns one bit in mDirtyFlags, and bit 0x100 stands for a full rebind. Change callbacks and
 * setViewModel only set bits and request a rebind. executeBindings then takes the bits, re-reads
 * just the model properties they cover, moves each observer to the newly read object, and writes
 * the affected views. A null model leaves every local at null or 0, which clears the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.roomdetails.ListItemView;
import app.action.TapAction;
import app.color.ColorValue;
import app.binding2.FloorPlanBindingAdapters;
import app.form.TextImageView;
import app.icon.IconModel;
import app.items.ProjectStatusItem;
import app.projectlist.ProjectListItem;
import app.res.ViewIds;
import app.text2.TextItem;

public class CardBinding4 extends StatusRowBinding2 {

    /**
     * No layouts are included here, so mapBindings receives null for the include table.
     */
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Holds views that have ids but no binding expression, so they can still be handed to the
     * superclass; statusContainer lands in slot 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.statusContainer, 8);
    }

    private final FrameLayout rootLayout;

    /**
     * Bits 0x1 to 0x80 match local field slots 0 to 7 in onFieldChange, and 0x100 means everything
     * is stale. The initial -1 only lasts until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public CardBinding4(DataBindingComponent bindingComponent, View view) {
        // The 9 is the length of the bindings array: slot 0 is the FrameLayout root, slots 1 to 7
        // are bound views, and slot 8 is statusContainer.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, includedLayouts, sViewsWithIds));
    }

    private CardBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 8 tells the base class how many observable local fields, ids 0 to 7, this binding
        // may register.
        super(bindingComponent, view, 8, (ConstraintLayout) bindings[2],
                (ImageView) bindings[1], (ImageView) bindings[3],
                (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[5], (TextView) bindings[4],
                (LinearLayout) bindings[8]);
        // Clears the tag each mapped view carried, so the tag is free again once the views are
        // found.
        this.root.setTag(null);
        this.icon.setTag(null);
        this.secondaryIcon.setTag(null);
        this.primaryLabel.setTag(null);
        this.valueLabel.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleLabel.setTag(null);
        this.hintLabel.setTag(null);
        setRootTag(view);
        // Schedules the first full pass, so every view is written once even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only the full bit. Every mask in executeBindings
            // contains 0x100, so this one bit selects every branch.
            mDirtyFlags = 0x100l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bits are cleared only at the start of executeBindings, so any change that has not
            // been bound yet shows up here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot passed to updateRegistration, and each handler sets bit 1 <<
        // slot; for example, slot 6 sets 0x40. An unknown slot returns false, and no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeIcon((TextImageView) object, fieldId);
            case 1 :
                return onChangeSecondaryIcon((TextImageView) object, fieldId);
            case 2 :
                return onChangeBadgeImage((IconModel) object, fieldId);
            case 3 :
                return onChangeButton((ListItemView) object, fieldId);
            case 4 :
                return onChangeImage((IconModel) object, fieldId);
            case 5 :
                return onChangeName((TextItem) object, fieldId);
            case 6 :
                return onChangeButtonState((ProjectStatusItem) object, fieldId);
            case 7 :
                return onChangeViewModelState((ProjectListItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIcon(TextImageView Icon, int fieldId) {
        // Only property id 0, the whole-object notification, marks the field dirty. Any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryIcon(TextImageView SecondaryIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeImage(IconModel BadgeImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButton(ListItemView Button, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(IconModel Image, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(TextItem Name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonState(ProjectStatusItem ButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(ProjectListItem ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextImageView icon = null;
        int textColor = 0;
        IconModel badgeImage = null;
        ColorValue buttonBackgroundColor = null;
        // The model is read once into a local, so the whole pass sees the same object even if
        // setViewModel runs meanwhile.
        ProjectListItem viewModel = rowModel;
        IconModel image = null;
        ProjectStatusItem buttonState = null;
        ListItemView button = null;
        TapAction viewModelOnClick = null;
        TextItem viewModelName = null;
        TextImageView secondaryIcon = null;

        // 0x1ff covers all nine bits; with none set there is nothing to re-read.
        if ((dirtyFlags & 0x1ffl) != 0) {



                // The click action is not observed on its own, so only a new model or a full
                // rebind (0x180) refreshes it.
                if ((dirtyFlags & 0x180l) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onClick
                            viewModelOnClick = viewModel.getAction();
                        }
                }
                // 0x181 adds the label's own bit. For example, when the object in slot 0 notifies,
                // the flags are 0x1: this branch and the primaryLabel write run, while the 0x180
                // click branch is skipped.
                if ((dirtyFlags & 0x181l) != 0) {

                        if (viewModel != null) {
                            // read viewModel.icon
                            icon = viewModel.getLabel();
                        }
                        // Moves the slot-0 observer from the old label to the one just read, so
                        // its later changes reach onFieldChange; a null label leaves nothing
                        // observed.
                        updateRegistration(0, icon);
                }
                if ((dirtyFlags & 0x182l) != 0) {

                        if (viewModel != null) {
                            // read viewModel.secondaryIcon
                            secondaryIcon = viewModel.getSubLabel();
                        }
                        updateRegistration(1, secondaryIcon);
                }
                // The image read here is observed in slot 2, whose bit 0x4 drives secondaryIcon
                // below.
                if ((dirtyFlags & 0x184l) != 0) {

                        if (viewModel != null) {
                            // read viewModel.image
                            image = viewModel.getImage();
                        }
                        updateRegistration(2, image);
                }
                // The badge image is observed in slot 4, whose bit 0x10 drives icon below.
                if ((dirtyFlags & 0x190l) != 0) {

                        if (viewModel != null) {
                            // read viewModel.badgeImage
                            badgeImage = viewModel.getBadgeIcon();
                        }
                        updateRegistration(4, badgeImage);
                }
                if ((dirtyFlags & 0x1a0l) != 0) {

                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
                        updateRegistration(5, viewModelName);
                }
                // 0x1c8 also includes bit 0x8 of the nested button. The button state must be
                // re-read even when only the button changed, because the button is reached through
                // it.
                if ((dirtyFlags & 0x1c8l) != 0) {

                        if (viewModel != null) {
                            // read viewModel.buttonState
                            buttonState = viewModel.getButton2();
                        }
                        updateRegistration(6, buttonState);


                        // The colours depend only on the state object, model, or full rebind. With
                        // flags 0x8 alone, 0x8 & 0x1c0 is 0, so the colours are not touched and
                        // only setTextState runs.
                        if((dirtyFlags & 0x1c0l) != 0) {
                                ColorValue buttonTextColor = null;
                                if (buttonState != null) {
                                        // read viewModel.buttonState.backgroundColor
                                        buttonBackgroundColor = buttonState.getTextBackgroundColor();
                                        // read viewModel.buttonState.textColor
                                        buttonTextColor = buttonState.getTextForegroundColor();
                                }
                                // With no state or no text colour, textColor stays 0.
                                if(buttonTextColor != null) {
                                        // read viewModel.buttonState.textColor.color
                                        textColor = buttonTextColor.getColor();
                                }
                        }


                        if (buttonState != null) {
                            // read viewModel.buttonState.button
                            button = buttonState.getButton();
                        }
                        // Slot 3 observes the button taken from the current state, so a change in
                        // it sets 0x8.
                        updateRegistration(3, button);
                }
        }
        // The same action, null included, goes to the root, the icon, and the hint label.
        if ((dirtyFlags & 0x180l) != 0) {

            BindingAdapters.bindOnClick(this.root, viewModelOnClick);
            BindingAdapters.bindOnClick(this.icon, viewModelOnClick);
            BindingAdapters.bindOnClick(this.hintLabel, viewModelOnClick);
        }
        // The elevation never depends on the model, so it is written only on a full rebind.
        if ((dirtyFlags & 0x100l) != 0) {

            BindingAdapters.setElevationDp(this.root, 4f);
            BindingAdapters.setElevationDp(this.hintLabel, 4f);
        }
        if ((dirtyFlags & 0x190l) != 0) {

            TextBindingAdapters.setImageModel(this.icon, badgeImage);
        }
        if ((dirtyFlags & 0x184l) != 0) {

            TextBindingAdapters.setImageModel(this.secondaryIcon, image);
        }
        if ((dirtyFlags & 0x181l) != 0) {

            BindingAdapters.bindTextImage(this.primaryLabel, icon);
        }
        if ((dirtyFlags & 0x182l) != 0) {

            BindingAdapters.bindTextImage(this.valueLabel, secondaryIcon);
        }
        if ((dirtyFlags & 0x1a0l) != 0) {

            TextBindingAdapters.setTextModel(this.subtitleLabel, viewModelName);
        }
        // Colour and background are written together, so a state with no colours resets both.
        if ((dirtyFlags & 0x1c0l) != 0) {

            this.hintLabel.setTextColor(textColor);
            BindingAdapters.setBackgroundColor(this.hintLabel, buttonBackgroundColor);
        }
        if ((dirtyFlags & 0x1c8l) != 0) {

            TextBindingAdapters.setTextState(this.hintLabel, button);
        }
    }

    /**
     * Slot 7 watches the model itself, so its whole-object notifications set 0x80 just as this
     * setter does.
     */
    public void setViewModel(ProjectListItem ViewModel) {
        updateRegistration(7, ViewModel);
        this.rowModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80l;
        }
        // Variable id 2 is the same id setVariable accepts, so listeners of the binding see the
        // model change.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 is known here. Any other id returns false, telling the caller that this layout
        // has no such variable.
        if (2 == variableId) {
            setViewModel((ProjectListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
