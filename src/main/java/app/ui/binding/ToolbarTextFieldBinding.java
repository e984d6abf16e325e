/*
 * Binds a ForgotPasswordModel to a screen made of a ConstraintLayout, a ToolbarView, two TextViews
 * and two included layouts: a labeled text field and a loading button. setModel registers the
 * model and sets bit 0x10. executeBindings reads the email field, reset-password button, toolbar,
 * title and description, registers on each, passes each to its view or included binding, and then
 * flushes both included bindings. Each observed object owns one bit and 0x80 forces a full rebind,
 * so a change to one part rebinds only its target.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.content.ToolbarModel;
import app.form.TextFieldLabelItem;
import app.res.LayoutIds;
import app.text2.TextItem;
import app.ui3.LoadingItem;
import com.solvodex.app.common.ToolbarView;
import forgotpassword.ForgotPasswordModel;

public class ToolbarTextFieldBinding extends ToolbarTextBinding {

    /**
     * Six views are mapped; the two included layouts sit at indexes 4 and 5 under the root at
     * index 0.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(6);

    private static final SparseIntArray VIEW_IDS = null;

    static {
        INCLUDES.setIncludes(0,
                new String[] {"common_labeled_single_line_textfield", "common_loading_button"},
                new int[] {4, 5},
                new int[] {LayoutIds.common_labeled_single_line_textfield, LayoutIds.common_loading_button});
    }


    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final ProgressTextBinding loadingButton;

    /**
     * Bits: 0x1 email field, 0x2 reset-password button, 0x4 local id 2, 0x8 toolbar, 0x10 model,
     * 0x20 title, 0x40 description and 0x80 full rebind. The field starts with every bit set until
     * the constructor's invalidateAll sets 0x80.
     */
    private long dirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public ToolbarTextFieldBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private ToolbarTextFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7, ((TextView) bindings[3]), (FieldBindingBase) bindings[4], ((TextView) bindings[2]), (ToolbarView) bindings[1]);
        this.titleView.setTag(null);

        // Both included bindings are registered as contained, so their rebind requests go through
        // this binding.
        setContainedBinding(this.body);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.loadingButton = (ProgressTextBinding) bindings[5];
        setContainedBinding(this.loadingButton);

        this.subtitleView.setTag(null);
        this.toolbar.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    private boolean onChangeToolbarViewModel(ForgotPasswordModel ToolbarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleLabel(TextItem TitleLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeFieldViewModel(TextFieldLabelItem FieldViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(LoadingItem LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitleLabel(TextItem SubtitleLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeUnitLabel(ToolbarModel UnitLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;

            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextFieldViewModel(FieldBindingBase TextFieldViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;

            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.body.hasPendingBindings()) {
            return true;
        }
        if (this.loadingButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing happen under the lock, so changes that arrive mid-pass set new
            // bits for a later pass.
            this.dirtyFlags = 0;
        }
        app.text2.TextItem subtitleLabel = null;
        app.form.TextFieldLabelItem field = null;
        app.content.ToolbarModel unit = null;
        app.ui3.LoadingItem state = null;
        app.text2.TextItem title = null;
        forgotpassword.ForgotPasswordModel toolbarViewModel = this.model;

        // 0xfb gathers every bit that a branch below tests, so a pass with none of them skips all
        // model reads.
        if ((dirtyFlags & 0xfbL) != 0) {
            // Example: the email field reports field 0 on local id 0, which sets 0x1. Only 0x91
            // contains 0x1, so the email field alone is re-read and handed to body, and the other
            // four sources are left as they were. A new model sets 0x10, which is in all five
            // masks.
            if ((dirtyFlags & 0x91L) != 0) {
                // read toolbarViewModel.getEmailAddress()
                if (toolbarViewModel != null) {
                    field = toolbarViewModel.getEmailAddress();
                }
                // Moves the listener at local id 0 to the current email field; with no model it
                // stays null and the old listener is dropped.
                updateRegistration(0, field);
            }
            if ((dirtyFlags & 0x92L) != 0) {
                // read toolbarViewModel.getResetPasswordButton()
                if (toolbarViewModel != null) {
                    state = toolbarViewModel.getResetPasswordButton();
                }
                updateRegistration(1, state);
            }
            if ((dirtyFlags & 0x98L) != 0) {
                // read toolbarViewModel.getToolbar()
                if (toolbarViewModel != null) {
                    unit = toolbarViewModel.getToolbar();
                }
                updateRegistration(3, unit);
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                // read toolbarViewModel.getTitle()
                if (toolbarViewModel != null) {
                    title = toolbarViewModel.getTitle();
                }
                updateRegistration(5, title);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // read toolbarViewModel.getDescription()
                if (toolbarViewModel != null) {
                    subtitleLabel = toolbarViewModel.getDescription();
                }
                updateRegistration(6, subtitleLabel);
            }
        }
        // The value read from getDescription goes to titleView, and the value read from getTitle
        // goes to subtitleView below.
        if ((dirtyFlags & 0xd0L) != 0) {
            BindingDispatcher.bindTextModel(this.titleView, subtitleLabel);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.body.setItem(field);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            this.loadingButton.setViewModel(state);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            BindingDispatcher.bindTextModel(this.subtitleView, title);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            this.toolbar.setViewModel(unit);
        }


        // The included bindings run last, so the items just handed to them are applied in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.body);
        ViewDataBinding.executeBindingsOn(this.loadingButton);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask, so a full rebind re-reads all five model properties; the
            // included bindings are invalidated too, so they also redraw fully.
            this.dirtyFlags = 0x80L;
        }
        this.body.invalidateAll();
        this.loadingButton.invalidateAll();
        requestRebind();
    }

    /**
     * Routes each local id's change to the handler that sets its bit; true asks for a rebind, and
     * unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFieldViewModel((TextFieldLabelItem) object, fieldId);
            case 1 :
                return onChangeLoadingState((LoadingItem) object, fieldId);
            case 2 :
                return onChangeTextFieldViewModel((FieldBindingBase) object, fieldId);
            case 3 :
                return onChangeUnitLabel((ToolbarModel) object, fieldId);
            case 4 :
                return onChangeToolbarViewModel((ForgotPasswordModel) object, fieldId);
            case 5 :
                return onChangeSubtitleLabel((TextItem) object, fieldId);
            case 6 :
                return onChangeTitleLabel((TextItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setModel((forgotpassword.ForgotPasswordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ForgotPasswordModel Model) {
        // Registering on local id 4 makes later changes inside the model set 0x10 through
        // onChangeToolbarViewModel.
        updateRegistration(4, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
