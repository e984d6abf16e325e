/*
 * Binds an AccountDetailsViewModel to a layout with a toolbar, three text views and ten included
 * sub-layouts, and keeps each view in step with the model property it shows. Observable sources
 * notify onFieldChange, whose handlers each set one bit in mDirtyFlags. setModel and invalidateAll
 * set broader bits, and every path ends in a rebind request. executeBindings takes and clears the
 * flags under the object lock, then re-reads only the model properties whose masks match and
 * re-registers listeners on what it read. It pushes those values into the views and child
 * bindings, and finally flushes every child binding. The constructor must assign all view and
 * child fields before its closing invalidateAll call.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvodex.app.common.ToolbarView;

import signup.AccountDetailsViewModel;
import app.binding2.TextBindingAdapters;
import app.form.TextFieldLabelItem;
import app.ui3.CheckableItem;
import app.ui3.LoadingItem;
import app.ui3.ProfessionSelection;
import app.res.AppResourceIds;
import app.text2.TextItem;
import app.content.ToolbarModel;

/**
 * Adds four view references of its own to the fields that HeaderBinding2 receives through its
 * constructor.
 */
public class AccountDetailsBinding2 extends HeaderBinding2  {

    /**
     * Stays null after the static block, so mapBindings gets no extra id-to-slot entries and finds
     * views through binding tags and the include table.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view from slot 0; the constructor clears its binding tag.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Slot 2, the view that the include table in the static block names as parent of all ten
     * included layouts.
     */
    private final LinearLayout mboundView2;
    /**
     * Binding of the included loading-button layout, taken from slot 15 (the last include entry)
     * and fed from the model's getSignUpButton value.
     */
    private final ProgressTextBinding mboundView10;
    /**
     * Binding of the included profession-selection layout in slot 12, fed from
     * getProfessionSelection.
     */
    private final ListFooterBinding mboundView12;

    /**
     * mapBindings walks the inflated tree under root and returns a 16-element array for slots 0
     * through 15, which the private constructor casts by index. The include table it reads is
     * filled in by the static initializer when the class loads.
     */
    public AccountDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 23 is the number of local listener ids, matching cases 0 through 22 of onFieldChange.
     * Each cast assumes the layout puts that type at that slot; otherwise a ClassCastException is
     * thrown here.
     */
    private AccountDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 23
            , (IconTextBaseBinding) bindings[14]
            , (IconTextBaseBinding) bindings[13]
            , (EditTextBinding2) bindings[8]
            , (TextView) bindings[4]
            , (FieldBindingBase) bindings[6]
            , (FieldBindingBase) bindings[9]
            , (FieldBindingBase) bindings[10]
            , (EditTextBinding2) bindings[7]
            , (TextView) bindings[5]
            , (FieldBindingBase) bindings[11]
            , (ToolbarView) bindings[1]
            , (TextView) bindings[3]
            );
        // Attaches each included binding as a child of this one, and clears the binding tags on
        // plain views now that mapping is done.
        setContainedBinding(this.includeStart);
        setContainedBinding(this.includeEnd);
        setContainedBinding(this.startIcon);
        this.titleView.setTag(null);
        setContainedBinding(this.firstField);
        setContainedBinding(this.secondField);
        setContainedBinding(this.thirdField);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView12 = (ListFooterBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        // This field reads slot 15, the loading-button include; its name does not follow the slot
        // number.
        this.mboundView10 = (ProgressTextBinding) bindings[15];
        setContainedBinding(this.mboundView10);
        setContainedBinding(this.endIcon);
        this.subtitleView.setTag(null);
        setContainedBinding(this.footer);
        this.toolbar.setTag(null);
        this.footerText.setTag(null);
        // invalidateAll must stay last because it calls invalidateAll on every child binding
        // field, which would throw a NullPointerException if any were still unassigned. Its call
        // also overwrites the all-ones initial value of mDirtyFlags.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Must be declared before the static block: Java runs static initializers in textual order, so
     * setIncludes would otherwise be called on null at class load.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    static {
        // Three parallel arrays describe the ten includes: layout names, the binding slots 6 to 15
        // they fill, and their layout resource ids. Entry k of each array must refer to the same
        // include, so all three must be edited together.
        String[] include_0 = {
            "common_labeled_single_line_textfield", "common_password_textfield", "common_password_textfield", "common_labeled_single_line_textfield", "common_labeled_single_line_textfield"
                , "common_labeled_single_line_textfield", "account_details_profession_selection", "account_checkbox_item", "account_checkbox_item", "common_loading_button"
        };
        int[] include_1 = {
            6, 7, 8, 9, 10
                , 11, 12, 13, 14, 15
        };
        int[] include_2 = new int[] {
            AppResourceIds.common_labeled_single_line_textfield, AppResourceIds.common_password_textfield, AppResourceIds.common_password_textfield, AppResourceIds.common_labeled_single_line_textfield, AppResourceIds.common_labeled_single_line_textfield
                , AppResourceIds.common_labeled_single_line_textfield, AppResourceIds.account_details_profession_selection, AppResourceIds.account_checkbox_item, AppResourceIds.account_checkbox_item, AppResourceIds.common_loading_button
        };
        // The leading 2 is the slot of the LinearLayout that contains these includes.
        sIncludes.setIncludes(2, include_0, include_1, include_2);
        sViewsWithIds = null;
    }
    /**
     * Replaces the flags rather than ORing into them, setting bit 23 (0x800000). That bit is
     * outside the per-source mapping but is part of every mask in executeBindings, so the next
     * pass re-reads and rebinds all 14 model properties. Each child binding is invalidated as
     * well, then one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        firstField.invalidateAll();
        endIcon.invalidateAll();
        startIcon.invalidateAll();
        secondField.invalidateAll();
        thirdField.invalidateAll();
        footer.invalidateAll();
        mboundView12.invalidateAll();
        includeEnd.invalidateAll();
        includeStart.invalidateAll();
        mboundView10.invalidateAll();
        requestRebind();
    }
    /**
     * Returns true at the first hit: any dirty bit of its own, or pending work in any of the ten
     * child bindings. Only the read of its own flags is done under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstField.hasPendingBindings()) {
            return true;
        }
        if (endIcon.hasPendingBindings()) {
            return true;
        }
        if (startIcon.hasPendingBindings()) {
            return true;
        }
        if (secondField.hasPendingBindings()) {
            return true;
        }
        if (thirdField.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (includeEnd.hasPendingBindings()) {
            return true;
        }
        if (includeStart.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Only variable id 2 is accepted and routed to setModel; any other id returns false. A value
     * of the wrong type throws ClassCastException instead of returning false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) 
 {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((AccountDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new model under local id 21, so its whole-object changes reach
     * onChangeAccountViewModel, then stores it and sets bit 21. Because 0x200000 is in every
     * property mask, the next pass re-reads all 14 properties, or binds null to each of them when
     * the model is null.
     */
    @Override
    public void setModel(AccountDetailsViewModel Model) {
        updateRegistration(21, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Routes a notification by the local id its source was registered under. Case k sets bit 1 <<
     * k (case 0 sets 0x1, case 21 sets 0x200000), and the boolean tells the framework whether a
     * rebind is needed. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmailFieldViewModel((TextFieldLabelItem) object, fieldId);
            case 1 :
                return onChangeCheckboxBinding((IconTextBaseBinding) object, fieldId);
            case 2 :
                return onChangeTitleText((TextItem) object, fieldId);
            case 3 :
                return onChangeLabeledFieldBinding((FieldBindingBase) object, fieldId);
            case 4 :
                return onChangeToolbarViewModel((ToolbarModel) object, fieldId);
            case 5 :
                return onChangeFieldViewModelTwo((TextFieldLabelItem) object, fieldId);
            case 6 :
                return onChangeFieldViewModelThree((TextFieldLabelItem) object, fieldId);
            case 7 :
                return onChangeCheckboxViewModel((LoadingItem) object, fieldId);
            case 8 :
                return onChangeLabeledFieldBindingTwo((FieldBindingBase) object, fieldId);
            case 9 :
                return onChangeFieldViewModelFour((TextFieldLabelItem) object, fieldId);
            case 10 :
                return onChangePasswordBinding((EditTextBinding2) object, fieldId);
            case 11 :
                return onChangeFieldViewModelFive((TextFieldLabelItem) object, fieldId);
            case 12 :
                return onChangeDropdownViewModel((ProfessionSelection) object, fieldId);
            case 13 :
                return onChangeLabeledFieldBindingThree((FieldBindingBase) object, fieldId);
            case 14 :
                return onChangePasswordBindingTwo((EditTextBinding2) object, fieldId);
            case 15 :
                return onChangeActionViewModel((CheckableItem) object, fieldId);
            case 16 :
                return onChangeLabeledFieldBindingFour((FieldBindingBase) object, fieldId);
            case 17 :
                return onChangeCheckboxItemBindingTwo((IconTextBaseBinding) object, fieldId);
            case 18 :
                return onChangeActionViewModelTwo((CheckableItem) object, fieldId);
            case 19 :
                return onChangeTitleTextTwo((TextItem) object, fieldId);
            case 20 :
                return onChangeTitleTextThree((TextItem) object, fieldId);
            case 21 :
                return onChangeAccountViewModel((AccountDetailsViewModel) object, fieldId);
            case 22 :
                return onChangeFieldViewModelSix((TextFieldLabelItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, data binding's id for a change to the whole object, marks bit 0. Any other
     * fieldId returns false and leaves the flags untouched.
     */
    private boolean onChangeEmailFieldViewModel(TextFieldLabelItem EmailFieldViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 is absent from the 0xfc9af5 read mask in executeBindings, so this bit alone leads only
     * to the unconditional child flushes there.
     */
    private boolean onChangeCheckboxBinding(IconTextBaseBinding CheckboxBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(TextItem TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like bit 1, bit 3 lies outside the read mask and causes no model re-read.
     */
    private boolean onChangeLabeledFieldBinding(FieldBindingBase LabeledFieldBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(ToolbarModel ToolbarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldViewModelTwo(TextFieldLabelItem FieldViewModelTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldViewModelThree(TextFieldLabelItem FieldViewModelThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 matches mask 0xa00080, which re-reads getSignUpButton and passes it to the
     * loading-button binding.
     */
    private boolean onChangeCheckboxViewModel(LoadingItem CheckboxViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabeledFieldBindingTwo(FieldBindingBase LabeledFieldBindingTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldViewModelFour(TextFieldLabelItem FieldViewModelFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordBinding(EditTextBinding2 PasswordBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldViewModelFive(TextFieldLabelItem FieldViewModelFive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDropdownViewModel(ProfessionSelection DropdownViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabeledFieldBindingThree(FieldBindingBase LabeledFieldBindingThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordBindingTwo(EditTextBinding2 PasswordBindingTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionViewModel(CheckableItem ActionViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabeledFieldBindingFour(FieldBindingBase LabeledFieldBindingFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckboxItemBindingTwo(IconTextBaseBinding CheckboxItemBindingTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionViewModelTwo(CheckableItem ActionViewModelTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleTextTwo(TextItem TitleTextTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleTextThree(TextItem TitleTextThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same bit as setModel, so a whole-model notification refreshes every property just
     * as assigning a new model does.
     */
    private boolean onChangeAccountViewModel(AccountDetailsViewModel AccountViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 22 matches mask 0xe00000, which re-reads getPassword and hands it to endIcon.
     */
    private boolean onChangeFieldViewModelSix(TextFieldLabelItem FieldViewModelSix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags inside the lock, so notifications arriving during this pass set
     * fresh bits for a later pass instead of being lost. Each property block tests its own bit
     * plus bit 21 and bit 23. For example, a first-name change sets 0x1; 0x1 & 0xfc9af5 is
     * non-zero, and only 0xa00001 matches among the read blocks, so only getFirstName is re-read
     * and only firstField gets setItem.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals reuse the names of the base class's view fields. A bare name holds a value
        // read from the model; the this.-prefixed name is the view or child binding that value is
        // pushed into.
        TextItem subtitleView = null;
        TextFieldLabelItem firstField = null;
        TextFieldLabelItem thirdField = null;
        TextItem footerText = null;
        ProfessionSelection dropdownViewModel = null;
        TextFieldLabelItem secondField = null;
        TextItem titleView = null;
        CheckableItem includeStart = null;
        TextFieldLabelItem endIcon = null;
        TextFieldLabelItem footer = null;
        LoadingItem checkboxViewModel = null;
        TextFieldLabelItem startIcon = null;
        AccountDetailsViewModel model = mModel;
        CheckableItem includeEnd = null;
        ToolbarModel toolbarViewModel = null;
        // This guard is the union of all property masks, so every read is skipped when only
        // child-binding bits (1, 3, 8, 10, 13, 14, 16, 17) are set.
        if ((dirtyFlags & 0xfc9af5L) != 0) {
            if ((dirtyFlags & 0xa00001L) != 0) {
                    // With a null model the local stays null, and null is then registered and
                    // bound.
                    if (model != null) {
                        // read model.firstTextField
                        firstField = model.getFirstName();
                    }
                // Registers the freshly read object under local id 0, replacing whatever was
                // watched there, so its later notifications route to case 0 of onFieldChange.
                updateRegistration(0, firstField);
            }
            if ((dirtyFlags & 0xa00004L) != 0) {
                    if (model != null) {
                        // read model.footerText
                        footerText = model.getPasswordRequirements();
                    }
                updateRegistration(2, footerText);
            }
            if ((dirtyFlags & 0xa00010L) != 0) {
                    if (model != null) {
                        // read model.toolbar
                        toolbarViewModel = model.getToolbar();
                    }
                updateRegistration(4, toolbarViewModel);
            }
            if ((dirtyFlags & 0xa00020L) != 0) {
                    if (model != null) {
                        // read model.secondPasswordField
                        startIcon = model.getConfirmPassword();
                    }
                updateRegistration(5, startIcon);
            }
            if ((dirtyFlags & 0xa00040L) != 0) {
                    if (model != null) {
                        // read model.thirdTextField
                        thirdField = model.getEmailAddress();
                    }
                updateRegistration(6, thirdField);
            }
            if ((dirtyFlags & 0xa00080L) != 0) {
                    if (model != null) {
                        // read model.loadingButton
                        checkboxViewModel = model.getSignUpButton();
                    }
                updateRegistration(7, checkboxViewModel);
            }
            if ((dirtyFlags & 0xa00200L) != 0) {
                    if (model != null) {
                        // read model.secondTextField
                        secondField = model.getLastName();
                    }
                updateRegistration(9, secondField);
            }
            if ((dirtyFlags & 0xa00800L) != 0) {
                    if (model != null) {
                        // read model.fourthTextField
                        footer = model.getPhoneNumber();
                    }
                updateRegistration(11, footer);
            }
            if ((dirtyFlags & 0xa01000L) != 0) {
                    if (model != null) {
                        // read model.professionSelection
                        dropdownViewModel = model.getProfessionSelection();
                    }
                updateRegistration(12, dropdownViewModel);
            }
            if ((dirtyFlags & 0xa08000L) != 0) {
                    if (model != null) {
                        // read model.firstCheckbox
                        includeEnd = model.getAcceptTerms();
                    }
                updateRegistration(15, includeEnd);
            }
            if ((dirtyFlags & 0xa40000L) != 0) {
                    if (model != null) {
                        // read model.secondCheckbox
                        includeStart = model.getAcceptCommunications();
                    }
                updateRegistration(18, includeStart);
            }
            if ((dirtyFlags & 0xa80000L) != 0) {
                    if (model != null) {
                        // read model.titleText
                        titleView = model.getWelcome();
                    }
                updateRegistration(19, titleView);
            }
            // 0xb00000 is 0x800000 + 0x200000 + 0x100000: bit 20 for this property plus the model
            // and invalidate-all bits.
            if ((dirtyFlags & 0xb00000L) != 0) {
                    if (model != null) {
                        // read model.subtitleText
                        subtitleView = model.getAccountDescription();
                    }
                updateRegistration(20, subtitleView);
            }
            // 0xe00000 combines bit 22 with bits 21 and 23 in the same way.
            if ((dirtyFlags & 0xe00000L) != 0) {
                    if (model != null) {
                        // read model.firstPasswordField
                        endIcon = model.getPassword();
                    }
                updateRegistration(22, endIcon);
            }
        }
        // Each setter runs under the same mask that guarded its read, so a local that was not read
        // in this pass, and is still null, is never pushed.
        if ((dirtyFlags & 0xa40000L) != 0) {
            this.includeStart.setViewModel(includeStart);
        }
        if ((dirtyFlags & 0xa08000L) != 0) {
            this.includeEnd.setViewModel(includeEnd);
        }
        if ((dirtyFlags & 0xa00020L) != 0) {
            this.startIcon.setFormModel(startIcon);
        }
        if ((dirtyFlags & 0xa80000L) != 0) {
            TextBindingAdapters.bindTextModel(this.titleView, titleView);
        }
        if ((dirtyFlags & 0xa00001L) != 0) {
            this.firstField.setItem(firstField);
        }
        if ((dirtyFlags & 0xa00200L) != 0) {
            this.secondField.setItem(secondField);
        }
        if ((dirtyFlags & 0xa00040L) != 0) {
            this.thirdField.setItem(thirdField);
        }
        if ((dirtyFlags & 0xa01000L) != 0) {
            this.mboundView12.setViewModel(dropdownViewModel);
        }
        if ((dirtyFlags & 0xa00080L) != 0) {
            this.mboundView10.setViewModel(checkboxViewModel);
        }
        if ((dirtyFlags & 0xe00000L) != 0) {
            this.endIcon.setFormModel(endIcon);
        }
        if ((dirtyFlags & 0xb00000L) != 0) {
            TextBindingAdapters.bindTextModel(this.subtitleView, subtitleView);
        }
        if ((dirtyFlags & 0xa00800L) != 0) {
            this.footer.setItem(footer);
        }
        if ((dirtyFlags & 0xa00010L) != 0) {
            this.toolbar.setViewModel(toolbarViewModel);
        }
        if ((dirtyFlags & 0xa00004L) != 0) {
            TextBindingAdapters.bindTextModel(this.footerText, footerText);
        }
        // Child bindings are flushed every pass and synchronously, so values just handed to them,
        // plus any changes pending inside them, reach their views within this same pass.
        ViewDataBinding.executeBindingsOn(this.firstField);
        ViewDataBinding.executeBindingsOn(this.endIcon);
        ViewDataBinding.executeBindingsOn(this.startIcon);
        ViewDataBinding.executeBindingsOn(this.secondField);
        ViewDataBinding.executeBindingsOn(this.thirdField);
        ViewDataBinding.executeBindingsOn(this.footer);
        ViewDataBinding.executeBindingsOn(this.mboundView12);
        ViewDataBinding.executeBindingsOn(this.includeEnd);
        ViewDataBinding.executeBindingsOn(this.includeStart);
        ViewDataBinding.executeBindingsOn(this.mboundView10);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.firstTextField
        flag 1 (0x2L): checkboxBinding
        flag 2 (0x4L): model.footerText
        flag 3 (0x8L): labeledFieldBinding
        flag 4 (0x10L): model.toolbar
        flag 5 (0x20L): model.secondPasswordField
        flag 6 (0x40L): model.thirdTextField
        flag 7 (0x80L): model.loadingButton
        flag 8 (0x100L): labeledFieldBindingTwo
        flag 9 (0x200L): model.secondTextField
        flag 10 (0x400L): passwordBinding
        flag 11 (0x800L): model.fourthTextField
        flag 12 (0x1000L): model.professionSelection
        flag 13 (0x2000L): labeledFieldBindingThree
        flag 14 (0x4000L): passwordBindingTwo
        flag 15 (0x8000L): model.firstCheckbox
        flag 16 (0x10000L): labeledFieldBindingFour
        flag 17 (0x20000L): checkboxItemBindingTwo
        flag 18 (0x40000L): model.secondCheckbox
        flag 19 (0x80000L): model.titleText
        flag 20 (0x100000L): model.subtitleText
        flag 21 (0x200000L): model
        flag 22 (0x400000L): model.firstPasswordField
    flag mapping end*/
}
