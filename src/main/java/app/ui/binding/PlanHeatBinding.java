/*
 * Keeps a heat-options form in step with one HeatOptionsScreen: title, description, warning icon
 * and label, clearance label and measurement input, confirm button text, and two included toggle
 * rows. Local slots 0 to 11 own bits 0x1 to 0x800 of mDirtyFlags, and 0x1000 means a full rebind.
 * Callbacks and setUnitModel only set bits and request a rebind, while executeBindings re-reads
 * the covered properties and re-registers observers. The two included rows are child bindings.
 * invalidateAll and hasPendingBindings reach into them, and each pass hands them their option
 * models before running their own bindings last.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.button.ButtonModel;
import app.editplan.HeatOptionsScreen;
import app.editplan.ObjectItemView;
import app.icon.IconModel;
import app.infotip.TextFieldContent;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.text2.TextItem;

import com.solvodex.app.common.MeasurementUnitEditText;

public class PlanHeatBinding extends MeasurementFormBinding2 {

    /**
     * Thirteen slots in total. The include table says the root layout, slot 0, holds two copies of
     * the toggle item layout, placed at slots 10 and 11.
     */
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(13);
    static {
        includedLayouts.setIncludes(0, new String[]{"plan_heat_options_toggle_item", "plan_heat_options_toggle_item"}, new int[]{10, 11}, new int[]{LayoutIds.plan_heat_options_toggle_item, LayoutIds.plan_heat_options_toggle_item});
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // inputDivider has no expression but goes to the superclass through slot 12.
        sViewsWithIds.put(ViewIds.inputDivider, 12);
    }

    private final ConstraintLayout rootLayout;
    private final TextView badgeView;
    private final TextView buttonLabel;

    private long mDirtyFlags = -1;

    public PlanHeatBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, includedLayouts, sViewsWithIds));
    }

    private PlanHeatBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 12 is the number of observable local slots, ids 0 to 11. Slots 10 and 11 arrive as
        // the child bindings of the two included rows.
        super(bindingComponent, view, 12, (TextView) bindings[4],
                (View) bindings[12], (MeasurementUnitEditText) bindings[5],
                (View) bindings[8], (TextView) bindings[2],
                (TextView) bindings[1], (SwitchRowBinding) bindings[11],
                (View) bindings[3], (SwitchRowBinding) bindings[10],
                (ImageView) bindings[6]);
        this.firstLabel.setTag(null);
        this.measurementInput.setTag(null);
        this.separator.setTag(null);
        this.secondLabel.setTag(null);
        this.title.setTag(null);
        // Registers the included row's binding as a child of this one, so it is tied to this
        // parent's binding cycle.
        setContainedBinding(this.firstItem);
        this.spacer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeView = (TextView) bindings[7];
        this.badgeView.setTag(null);
        this.buttonLabel = (TextView) bindings[9];
        this.buttonLabel.setTag(null);
        setContainedBinding(this.secondItem);
        this.icon.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full bit is kept, and every mask in executeBindings includes 0x1000. The
            // children are invalidated as well, so their views are refreshed in the same pass.
            mDirtyFlags = 0x1000l;
        }
        secondItem.invalidateAll();
        firstItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in either included row counts as pending for the whole form, even when this
        // binding's own flags are clear.
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets bit 1 << slot; for example, slot 9 sets 0x200. Unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((TextItem) object, fieldId);
            case 1 :
                return onChangeImage((IconModel) object, fieldId);
            case 2 :
                return onChangeSecondToggle((SwitchRowBinding) object, fieldId);
            case 3 :
                return onChangeDescription((TextItem) object, fieldId);
            case 4 :
                return onChangeSecondOption((ObjectItemView) object, fieldId);
            case 5 :
                return onChangeFirstToggle((SwitchRowBinding) object, fieldId);
            case 6 :
                return onChangeFirstOption((ObjectItemView) object, fieldId);
            case 7 :
                return onChangeDetail((TextFieldContent) object, fieldId);
            case 8 :
                return onChangeIcon((ButtonModel) object, fieldId);
            case 9 :
                return onChangeLabel((TextItem) object, fieldId);
            case 10 :
                return onChangeSubtitle((TextItem) object, fieldId);
            case 11 :
                return onChangeHeatItem((HeatOptionsScreen) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(TextItem Title, int fieldId) {
        // Only the whole-object notification, property id 0, marks the field dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(IconModel Image, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondToggle(SwitchRowBinding SecondToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(TextItem Description, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondOption(ObjectItemView SecondOption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstToggle(SwitchRowBinding FirstToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstOption(ObjectItemView FirstOption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail(TextFieldContent Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(ButtonModel Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(TextItem Label, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(TextItem Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeatItem(HeatOptionsScreen HeatItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so notifications that arrive during the
        // pass are kept for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextItem firstLabel = null;
        IconModel icon = null;
        TextItem description = null;
        TextItem title = null;
        TextItem badge = null;
        TextFieldContent detail = null;
        ButtonModel hintButton = null;
        ObjectItemView firstOption = null;
        // The model is read once; when it is null every local stays null or false, which clears
        // the texts and shows every view.
        HeatOptionsScreen unitModel = this.unitModel;
        ObjectItemView secondOption = null;
        boolean unitModelDetailHIDDENAndroidViewVisibilityGONEViewVISIBLE = false;
        boolean firstOptionViewModelHeatedHIDDENAndroidViewVisibilityGONEViewVISIBLE = false;
        boolean unitModelHintButtonHidden = false;
        boolean unitModelFirstLabelHIDDENAndroidViewVisibilityGONEViewVISIBLE = false;

        // The mask holds every bit that a read below depends on, together with the model bit 0x800
        // and the full bit 0x1000.
        if ((dirtyFlags & 0x1fdbl) != 0) {



                // 0x1801 is full rebind, model, or the clearance label object in slot 0.
                if ((dirtyFlags & 0x1801l) != 0) {

                        if (unitModel != null) {
                            // read unitModel.label
                            firstLabel = unitModel.getClearanceLabel();
                        }
                        updateRegistration(0, firstLabel);


                        // read unitModel.label.hidden
                        unitModelFirstLabelHIDDENAndroidViewVisibilityGONEViewVISIBLE = ViewDataBinding.safeUnbox(firstLabel != null ? firstLabel.isHidden() : null);
                }
                if ((dirtyFlags & 0x1802l) != 0) {

                        if (unitModel != null) {
                            // read unitModel.icon
                            icon = unitModel.getWarningIcon();
                        }
                        updateRegistration(1, icon);
                }
                if ((dirtyFlags & 0x1808l) != 0) {

                        if (unitModel != null) {
                            // read unitModel.badge
                            badge = unitModel.getWarningLabel();
                        }
                        updateRegistration(3, badge);
                }
                if ((dirtyFlags & 0x1810l) != 0) {

                        if (unitModel != null) {
                            // read unitModel.secondOption
                            secondOption = unitModel.getHeatedItem();
                        }
                        updateRegistration(4, secondOption);
                }
                // The tiled item is both the first row's model and the source of the spacer's
                // hidden state, so both are refreshed together.
                if ((dirtyFlags & 0x1840l) != 0) {

                        if (unitModel != null) {
                            // read unitModel.firstOption
                            firstOption = unitModel.getTiledItem();
                        }
                        updateRegistration(6, firstOption);

                        // read unitModel.firstOption.hidden
                        firstOptionViewModelHeatedHIDDENAndroidViewVisibilityGONEViewVISIBLE = ViewDataBinding.safeUnbox(firstOption != null ? firstOption.isHidden() : null);
                }
                if ((dirtyFlags & 0x1880l) != 0) {

                        if (unitModel != null) {
                            // read unitModel.detail
                            detail = unitModel.getClearanceValue();
                        }
                        updateRegistration(7, detail);


                        // read unitModel.detail.hidden
                        unitModelDetailHIDDENAndroidViewVisibilityGONEViewVISIBLE = ViewDataBinding.safeUnbox(detail != null ? detail.isHidden() : null);
                }
                // The confirm button's hidden flag drives the separator, while its text goes to
                // buttonLabel.
                if ((dirtyFlags & 0x1900l) != 0) {

                        if (unitModel != null) {
                            // read unitModel.hintButton
                            hintButton = unitModel.getConfirmButton();
                        }
                        updateRegistration(8, hintButton);


                        // read unitModel.hintButton.hidden
                        unitModelHintButtonHidden = ViewDataBinding.safeUnbox(hintButton != null ? hintButton.isHidden() : null);
                }
                if ((dirtyFlags & 0x1a00l) != 0) {

                        if (unitModel != null) {
                            // read unitModel.title
                            title = unitModel.getTitle();
                        }
                        updateRegistration(9, title);
                }
                if ((dirtyFlags & 0x1c00l) != 0) {

                        if (unitModel != null) {
                            // read unitModel.description
                            description = unitModel.getDescription();
                        }
                        updateRegistration(10, description);
                }
        }
        // For example, if only the clearance label notifies, the flags are 0x1: 0x1 & 0x1801 is
        // non-zero, so this block runs, while every other block's mask misses 0x1 and is skipped.
        if ((dirtyFlags & 0x1801l) != 0) {

            BindingAdapters.setHidden(this.firstLabel, unitModelFirstLabelHIDDENAndroidViewVisibilityGONEViewVISIBLE);
            TextBindingAdapters.setTextModel(this.firstLabel, firstLabel);
        }
        if ((dirtyFlags & 0x1880l) != 0) {

            // The measurement input gets both its visibility and the whole detail model from the
            // same object.
            BindingAdapters.setHidden(this.measurementInput, unitModelDetailHIDDENAndroidViewVisibilityGONEViewVISIBLE);
            this.measurementInput.setViewModel(detail);
        }
        if ((dirtyFlags & 0x1900l) != 0) {

            BindingAdapters.setHidden(this.separator, unitModelHintButtonHidden);
            TextBindingAdapters.setTextState(this.buttonLabel, hintButton);
        }
        if ((dirtyFlags & 0x1c00l) != 0) {

            TextBindingAdapters.setTextModel(this.secondLabel, description);
        }
        if ((dirtyFlags & 0x1a00l) != 0) {

            TextBindingAdapters.setTextModel(this.title, title);
        }
        // When the tiled item notifies, the flags are 0x40. It is re-read and re-registered in
        // slot 6, passed to firstItem, and the spacer's visibility is updated; the other blocks
        // are skipped.
        if ((dirtyFlags & 0x1840l) != 0) {

            this.firstItem.setViewModel(firstOption);
            BindingAdapters.setHidden(this.spacer, firstOptionViewModelHeatedHIDDENAndroidViewVisibilityGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1808l) != 0) {

            TextBindingAdapters.setTextModel(this.badgeView, badge);
        }
        if ((dirtyFlags & 0x1810l) != 0) {

            // The second row receives the heated item; its hidden flag is not read here.
            this.secondItem.setViewModel(secondOption);
        }
        if ((dirtyFlags & 0x1802l) != 0) {

            TextBindingAdapters.setImageModel(this.icon, icon);
        }
        // The children run after their models were set above, so they bind the values chosen in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.secondItem);
        ViewDataBinding.executeBindingsOn(this.firstItem);
    }

    @Override
    public void setUnitModel(HeatOptionsScreen UnitModel) {
        // Slot 11 observes the screen model itself, and its notifications set 0x800 just as this
        // setter does.
        updateRegistration(11, UnitModel);
        this.unitModel = UnitModel;
        synchronized (this) {
            mDirtyFlags |= 0x800l;
        }
        // Announces variable id 2, the id setVariable maps to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted; any other id returns false, and nothing changes.
        if (2 == variableId) {
            setUnitModel((HeatOptionsScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
