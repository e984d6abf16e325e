/*
 * Binds a login-style form to a LoginViewBinding held in mPanelModel. Two buttons and a text item
 * are read straight from that model, while a nested LoginScreen supplies a caption button, a
 * loading item, two labeled-field items and a welcome text. Text views are filled through
 * BindingDispatcher, and three included child bindings receive their items through setters and are
 * then run at the end of the same pass. Observed changes set bits in dirtyFlags through
 * onFieldChange, and executeBindings reads only what the set bits cover, two levels deep,
 * re-registering a listener on each value it reads. invalidateAll and hasPendingBindings also
 * reach into the three children.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.button.ButtonModel;
import app.form.TextFieldLabelItem;
import app.res.AppResourceIds;
import app.text2.TextItem;
import app.ui3.LoadingItem;
import login.LoginScreen;
import login.LoginViewBinding;

public class FormLayoutBinding extends ListPanelBinding {

    /**
     * There are ten view slots. The view at slot 1 holds three included layouts whose bindings
     * land in slots 7, 8 and 9, so those slots hold child bindings rather than views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    /**
     * No view is looked up by resource id alone.
     */
    private static final SparseIntArray viewIds = null;
    static {
        includes.setIncludes(1, new String[] {"common_labeled_single_line_textfield", "common_password_textfield", "common_loading_button"}
            , new int[] {7, 8, 9}
            , new int[] {AppResourceIds.common_labeled_single_line_textfield, AppResourceIds.common_password_textfield, AppResourceIds.common_loading_button});
    }

    /**
     * Pending-work bits: 0x1 for the LoginScreen object, 0x400 for the top model, 0x2000 for a
     * full refresh, and other bits for the objects read from either of them. The field starts at
     * -1 until the constructor's invalidateAll sets it to 0x2000.
     */
    private long dirtyFlags = -1;
    /**
     * The root view from slot 0, held here because the superclass constructor receives no
     * reference to it.
     */
    private final ConstraintLayout formRoot;

    public FormLayoutBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills slots 0 to 9, putting the three included bindings at slots 7 to 9.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10,
                includes, viewIds));
    }
    private FormLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 13 is the number of local field ids, 0 to 12, that onFieldChange dispatches on.
        super(bindingComponent, view, 13
                , (TextView) bindings[3]
                , (FieldBindingBase) bindings[7]
                , (TextView) bindings[4]
                , (ProgressTextBinding) bindings[9]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[5]
                , (EditTextBinding2) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
        );
        this.nameText.setTag(null);
        // Marking the child as contained routes its rebind requests through this binding, so it is
        // run from this binding's executeBindings instead of on its own schedule.
        setContainedBinding(this.header);
        this.descriptionText.setTag(null);
        setContainedBinding(this.footer);
        this.loginRoot.setTag(null);
        this.formRoot = (ConstraintLayout) bindings[0];
        this.formRoot.setTag(null);
        this.actionText.setTag(null);
        setContainedBinding(this.list);
        this.extraText.setTag(null);
        this.countText.setTag(null);
        setRootTag(view);
        // Queues the first full bind, and invalidates the three children as well.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (list.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8192;
        }
        this.header.invalidateAll();
        this.list.invalidateAll();
        this.footer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFormFieldState((LoginScreen) object, fieldId);
            case 1 :
                return onChangePasswordFieldState((EditTextBinding2) object, fieldId);
            case 2 :
                return onChangeCaptionState((ButtonModel) object, fieldId);
            case 3 :
                return onChangeLabelState((ButtonModel) object, fieldId);
            case 4 :
                return onChangePasswordState((LoadingItem) object, fieldId);
            case 5 :
                return onChangeSingleLineState((FieldBindingBase) object, fieldId);
            case 6 :
                return onChangeTitleState((ButtonModel) object, fieldId);
            case 7 :
                return onChangeActionState((TextItem) object, fieldId);
            case 8 :
                return onChangeInputHintState((TextFieldLabelItem) object, fieldId);
            case 9 :
                return onChangeFooterState((TextItem) object, fieldId);
            case 10 :
                return onChangeFormViewModel((LoginViewBinding) object, fieldId);
            case 11 :
                return onChangeInputState((TextFieldLabelItem) object, fieldId);
            case 12 :
                return onChangeLoadingButtonState((ProgressTextBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 means the LoginScreen object changed as a whole. Every nested mask contains 0x1, so
     * all five nested values are reread. As in every handler, only fieldId 0 counts.
     */
    private boolean onChangeFormFieldState(LoginScreen FormFieldState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordFieldState(EditTextBinding2 PasswordFieldState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSingleLineState(FieldBindingBase SingleLineState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingButtonState(ProgressTextBinding LoadingButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 marks the top model. Every read mask includes it, so a whole-model change rereads
     * both levels.
     */
    private boolean onChangeFormViewModel(LoginViewBinding FormViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is for id 3, the continue-as-guest button, which mask 0x2408 rereads before
     * rebinding extraText.
     */
    private boolean onChangeLabelState(ButtonModel LabelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is for id 6, the create-account button, which mask 0x2440 binds to nameText.
     */
    private boolean onChangeTitleState(ButtonModel TitleState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 is for id 11, the email-address item, which mask 0x2c01 hands to the header
     * binding.
     */
    private boolean onChangeInputState(TextFieldLabelItem InputState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is for id 2, the forgot-password button, bound to descriptionText through mask
     * 0x2405.
     */
    private boolean onChangeCaptionState(ButtonModel CaptionState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is for id 4, the loading item passed to the footer binding under mask 0x2411.
     */
    private boolean onChangePasswordState(LoadingItem PasswordState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is for id 8, the password item passed to the list binding under mask 0x2501.
     */
    private boolean onChangeInputHintState(TextFieldLabelItem InputHintState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is for id 9, the welcome text bound to countText through mask 0x2601.
     */
    private boolean onChangeFooterState(TextItem FooterState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is for id 7, the text from getOrLabel, bound to actionText through mask 0x2480.
     */
    private boolean onChangeActionState(TextItem ActionState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so changes during the pass set
        // fresh bits for a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewBinding panelModel = this.mPanelModel;
        // The nested values stay null whenever the LoginScreen object is null, even when the top
        // model is set.
        LoginScreen panelModelFormFieldState = null;
        ButtonModel descriptionTextCaptionState = null;
        LoadingItem footerLoadingButtonState = null;
        TextFieldLabelItem listPassword = null;
        TextItem countTextWelcome = null;
        TextFieldLabelItem headerEmailAddress = null;
        ButtonModel extraTextButton = null;
        ButtonModel nameTextCreateAccountButton = null;
        TextItem actionTextItem = null;

        // 0x2fdd is the union of every read mask below, and 0x2f15 covers the LoginScreen object
        // together with everything under it. Example: if only the email item fired (0x800), 0x2f15
        // matches, so getLoginViewModel is reread and re-registered; then only the 0x2c01 block
        // runs and the header gets the item.
        if ((dirtyFlags & 0x2fddL) != 0) {
            if ((dirtyFlags & 0x2f15L) != 0) {
                if (panelModel != null) {
                    // read panelModel.loginViewModel
                    panelModelFormFieldState = panelModel.getLoginViewModel();
                }
                // The LoginScreen object is registered before values are read from it, so
                // replacing it later reports bit 0x1 and triggers a reread of its children.
                updateRegistration(0, panelModelFormFieldState);
                // Each nested mask is its own bit plus 0x1 (parent object), 0x400 (top model) and
                // 0x2000 (full refresh). For example, 0x2405 is 0x2000, 0x400, 0x4 and 0x1
                // combined.
                if ((dirtyFlags & 0x2405L) != 0) {
                    if (panelModelFormFieldState != null) {
                        // read panelModel.loginViewModel.captionState
                        descriptionTextCaptionState = panelModelFormFieldState.getForgotPasswordButton();
                    }
                    updateRegistration(2, descriptionTextCaptionState);
                }
                if ((dirtyFlags & 0x2411L) != 0) {
                    if (panelModelFormFieldState != null) {
                        // read panelModel.loginViewModel.submitState
                        footerLoadingButtonState = panelModelFormFieldState.getLoginButton();
                    }
                    updateRegistration(4, footerLoadingButtonState);
                }
                if ((dirtyFlags & 0x2501L) != 0) {
                    if (panelModelFormFieldState != null) {
                        // read panelModel.loginViewModel.password
                        listPassword = panelModelFormFieldState.getPassword();
                    }
                    updateRegistration(8, listPassword);
                }
                if ((dirtyFlags & 0x2601L) != 0) {
                    if (panelModelFormFieldState != null) {
                        // read panelModel.loginViewModel.welcome
                        countTextWelcome = panelModelFormFieldState.getWelcome();
                    }
                    updateRegistration(9, countTextWelcome);
                }
                if ((dirtyFlags & 0x2c01L) != 0) {
                    if (panelModelFormFieldState != null) {
                        // read panelModel.loginViewModel.emailAddress
                        headerEmailAddress = panelModelFormFieldState.getEmailAddress();
                    }
                    updateRegistration(11, headerEmailAddress);
                }
            }
            // Top-level reads depend only on the top model, so their masks leave out 0x1: each is
            // its own bit plus 0x400 and 0x2000.
            if ((dirtyFlags & 0x2408L) != 0) {
                if (panelModel != null) {
                    // read panelModel.extraButton
                    extraTextButton = panelModel.getContinueAsGuestButton();
                }
                updateRegistration(3, extraTextButton);
            }
            if ((dirtyFlags & 0x2440L) != 0) {
                if (panelModel != null) {
                    // read panelModel.createAccountButton
                    nameTextCreateAccountButton = panelModel.getCreateAccountButton();
                }
                updateRegistration(6, nameTextCreateAccountButton);
            }
            if ((dirtyFlags & 0x2480L) != 0) {
                if (panelModel != null) {
                    // read panelModel.actionText
                    actionTextItem = panelModel.getOrLabel();
                }
                updateRegistration(7, actionTextItem);
            }
        }
        // Each binding test equals its read mask, so a view or child only gets a value reread in
        // this pass, which may be null.
        if ((dirtyFlags & 0x2440L) != 0) {
            BindingDispatcher.bindTextState(this.nameText, nameTextCreateAccountButton);
        }
        if ((dirtyFlags & 0x2c01L) != 0) {
            // A child binding takes its item through a setter, which only marks work on the child;
            // executeBindingsOn below performs it.
            this.header.setItem(headerEmailAddress);
        }
        if ((dirtyFlags & 0x2405L) != 0) {
            BindingDispatcher.bindTextState(this.descriptionText, descriptionTextCaptionState);
        }
        if ((dirtyFlags & 0x2411L) != 0) {
            this.footer.setViewModel(footerLoadingButtonState);
        }
        if ((dirtyFlags & 0x2480L) != 0) {
            BindingDispatcher.bindTextModel(this.actionText, actionTextItem);
        }
        if ((dirtyFlags & 0x2501L) != 0) {
            this.list.setFormModel(listPassword);
        }
        if ((dirtyFlags & 0x2408L) != 0) {
            BindingDispatcher.bindTextState(this.extraText, extraTextButton);
        }
        if ((dirtyFlags & 0x2601L) != 0) {
            BindingDispatcher.bindTextModel(this.countText, countTextWelcome);
        }
        // The children run after their items are set, in the same pass, so the header, list and
        // footer update together with this layout's text views. A child with nothing pending is
        // skipped.
        ViewDataBinding.executeBindingsOn(this.header);
        ViewDataBinding.executeBindingsOn(this.list);
        ViewDataBinding.executeBindingsOn(this.footer);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (2 == variableId) {
                setPanelModel((LoginViewBinding) variable);
            }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPanelModel(@Nullable LoginViewBinding PanelModel) {
        updateRegistration(10, PanelModel);
        this.mPanelModel = PanelModel;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
