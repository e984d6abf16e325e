/*
 * Binds a LoginScreen model to a form with a toolbar, a welcome text, an email field, a password
 * field and two buttons. Three of those views are separate included bindings, so this binding
 * forwards invalidation, pending-state checks and execution to them. Each child model read from
 * the screen (email address, welcome text, toolbar, login button, password, forgot-password
 * button) is observed as its own local field with its own dirty bit, and the screen itself uses
 * bit 6. executeBindings re-reads a child only when its own bit, the screen bit or the full-rebind
 * bit is set, and it updates only the matching view before running the included bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapters;
import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.form.TextFieldLabelItem;
import app.text2.TextItem;
import app.ui3.LoadingItem;
import app.res.LayoutIds;
import login.LoginScreen;

import com.solvodex.app.common.ToolbarView;

public class FormBinding2 extends ToolbarScreenBinding2 {
  /**
   * There are eight binding slots. The three included layouts sit inside the view at slot 2, the
   * button row, and their bindings are placed in slots 5, 6 and 7; the constructor hands those to
   * the superclass and to loadingButton2.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
  static {
      sIncludes.setIncludes(2, 
            new String[] {"common_labeled_single_line_textfield", "common_password_textfield", "common_loading_button"},
            new int[] {5, 6, 7},
            new int[] { LayoutIds.common_labeled_single_line_textfield, LayoutIds.common_password_textfield, LayoutIds.common_loading_button});
  }
  private static final SparseIntArray sViewsWithIds = null;

  // one bit per observed field (0..8), bit 9: full rebind
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout constraintRoot;

  @NonNull
  private final LinearLayout buttonRow;

  @NonNull
  private final ProgressTextBinding loadingButton2;

  @NonNull
  private final TextView titleLabel;

  @Override
  public void setViewModel(@Nullable LoginScreen viewModel) {
    // Local field 6 is the screen. Its bit 0x40 is tested by every child lookup in executeBindings
    // alongside the child's own bit, so a new screen refetches all six child models.
    updateRegistration(6, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public FormBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Nine local fields match the nine onFieldChange cases. Slots 5 and 6 hold included bindings
    // and slots 1 and 3 hold the toolbar and a text view, all stored by the superclass.
    super(bindingComponent, root, 9, (FieldBindingBase) bindings[5], (EditTextBinding2) bindings[6], (ToolbarView) bindings[1], (TextView) bindings[3]
    );
    // Marking an included binding as contained routes its rebind requests through this binding.
    setContainedBinding(this.labeledTextField);
    this.constraintRoot = (ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
    this.buttonRow = (LinearLayout) bindings[2];
    this.buttonRow.setTag(null);
    this.loadingButton2 = (ProgressTextBinding) bindings[7];
    setContainedBinding(this.loadingButton2);
    this.titleLabel = (TextView) bindings[4];
    this.titleLabel.setTag(null);
    setContainedBinding(this.loadingButton);
    this.toolbar.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Starting with only the full-rebind bit makes the first pass set every child view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x200L;
    }
    // Included bindings keep their own dirty state, so a full invalidation must also be pushed
    // into each of them.
    this.labeledTextField.invalidateAll();
    this.loadingButton.invalidateAll();
    this.loadingButton2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any included binding counts as pending work for the whole form.
    if (labeledTextField.hasPendingBindings()) {
        return true;
    }
    if (loadingButton.hasPendingBindings()) {
        return true;
    }
    if (loadingButton2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setViewModel((LoginScreen) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case maps a local field id to one dirty bit, with id n setting bit 1<<n; for example id
    // 3 sets 0x8 and id 8 sets 0x100.
    switch (localFieldId) {
      case 0 :
        return onChangeTextFieldState((TextFieldLabelItem) object, fieldId);
      case 1 :
        return onChangePasswordModel((EditTextBinding2) object, fieldId);
      case 2 :
        return onChangeLabeledFieldModel((FieldBindingBase) object, fieldId);
      case 3 :
        return onChangeLabel((TextItem) object, fieldId);
      case 4 :
        return onChangeToolbarModel((ToolbarModel) object, fieldId);
      case 5 :
        return onChangeHeaderModel((LoadingItem) object, fieldId);
      case 6 :
        return onChangeScreenModel((LoginScreen) object, fieldId);
      case 7 :
        return onChangeSecondFieldState((TextFieldLabelItem) object, fieldId);
      case 8 :
        return onChangeButtonModel((ButtonModel) object, fieldId);
    }
    return false;
  }
  /**
   * Like every handler below, this one sets its bit only for the whole-object notification
   * (fieldId 0) and returns false for any other property id.
   */
  private boolean onChangeTextFieldState(TextFieldLabelItem TextFieldState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePasswordModel(EditTextBinding2 PasswordModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLabeledFieldModel(FieldBindingBase LabeledFieldModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLabel(TextItem Label, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbarModel(ToolbarModel ToolbarModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeaderModel(LoadingItem HeaderModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeScreenModel(LoginScreen ScreenModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSecondFieldState(TextFieldLabelItem SecondFieldState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeButtonModel(ButtonModel ButtonModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    ToolbarModel viewModelToolbar = null;
    TextFieldLabelItem labeledFieldModel = null;
    TextFieldLabelItem passwordModel = null;
    TextItem screenModelWelcomeTextModel = null;
    LoadingItem screenModel = null;
    ButtonModel screenModelForgotPasswordButton = null;

      // Taking and clearing the flags under the lock keeps a change that arrives mid-pass as a new
      // bit for the next pass.
      synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
      }
    LoginScreen viewModel = this.viewModel;

    // 0x3f9 joins the masks of the six lookups below (bits 0 and 3 to 9), so this block runs when
    // at least one child needs refetching.
    if ((dirtyFlags & 0x3f9L) != 0) {

            // Each mask is one child bit plus 0x40 for the screen and 0x200 for a full rebind;
            // 0x241 adds bit 0, the email state. Registering after the read observes the new child
            // and drops the old one, and with a null screen it registers null.
            if ((dirtyFlags & 0x241L) != 0) {
                if (viewModel != null) {
                    labeledFieldModel = viewModel.getEmailAddress();
                }
                updateRegistration(0, labeledFieldModel);
            }
            if ((dirtyFlags & 0x248L) != 0) {
                if (viewModel != null) {
                    screenModelWelcomeTextModel = viewModel.getWelcome();
                }
                updateRegistration(3, screenModelWelcomeTextModel);
            }
            if ((dirtyFlags & 0x250L) != 0) {
                if (viewModel != null) {
                    viewModelToolbar = viewModel.getToolbar();
                }
                updateRegistration(4, viewModelToolbar);
            }
            if ((dirtyFlags & 0x260L) != 0) {
                if (viewModel != null) {
                    screenModel = viewModel.getLoginButton();
                }
                updateRegistration(5, screenModel);
            }
            // 0x2c0 covers bit 7, the password state. A password notification alone sets only
            // 0x80, so only this lookup and the password view update run.
            if ((dirtyFlags & 0x2c0L) != 0) {
                if (viewModel != null) {
                    passwordModel = viewModel.getPassword();
                }
                updateRegistration(7, passwordModel);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    screenModelForgotPasswordButton = viewModel.getForgotPasswordButton();
                }
                updateRegistration(8, screenModelForgotPasswordButton);
            }

    }

    // The view updates reuse the same masks, so a view is written only when its model was just
    // refetched. Locals skipped above stay null, but their setters are skipped too.
    if ((dirtyFlags & 0x241L) != 0) {
        this.labeledTextField.setItem(labeledFieldModel);
    }
    if ((dirtyFlags & 0x260L) != 0) {
        this.loadingButton2.setViewModel(screenModel);
    }
    if ((dirtyFlags & 0x340L) != 0) {
        TextBindingAdapters.bindButtonModel(this.titleLabel, screenModelForgotPasswordButton);
    }
    if ((dirtyFlags & 0x2c0L) != 0) {
        this.loadingButton.setFormModel(passwordModel);
    }
    if ((dirtyFlags & 0x250L) != 0) {
        this.toolbar.setViewModel(viewModelToolbar);
    }
    if ((dirtyFlags & 0x248L) != 0) {
        TextBindingAdapters.bindTextModel(this.titleView, screenModelWelcomeTextModel);
    }
        // The included bindings run on every pass, whether or not their models changed here, so
        // their own pending changes are flushed with the form.
        ViewDataBinding.executeBindingsOn(labeledTextField);
        ViewDataBinding.executeBindingsOn(loadingButton);
        ViewDataBinding.executeBindingsOn(loadingButton2);
  }
}
