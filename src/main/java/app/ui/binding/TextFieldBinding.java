/*
 * Binds a NoteFieldModel to a header text and an included multi-line labeled text field. The note
 * model is local field 1, and each pass reads its form model and header and observes them as local
 * fields 0 and 3, so a change on any of them marks its own dirty bit. executeBindings refreshes
 * only the child whose bit, the note-model bit or the full-rebind bit is set, then always runs the
 * included binding. The included binding also takes part in invalidateAll and hasPendingBindings.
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

import app.binding2.TextBindingAdapters;
import app.form.TextFieldLabelBase;
import app.notes.NoteFieldModel;
import app.res.LayoutIds;
import app.text2.TextItem;

public class TextFieldBinding extends ActionTextBinding {
  /**
   * There are three slots. The included layout sits inside the root view at slot 0, and its
   * binding goes in slot 2, which is passed to the superclass as actionView.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
  static {
      sIncludes.setIncludes(0, 
            new String[] {"common_labeled_multi_line_textfield"},
            new int[] {2},
            new int[] { LayoutIds.common_labeled_multi_line_textfield});
  }
  private static final SparseIntArray sViewsWithIds = null;

  // bit 0: form model, bit 1: view model, bit 2: included field, bit 3: header, bit 4: full rebind
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  @Override
  public void setViewModel(@Nullable NoteFieldModel viewModel) {
    updateRegistration(1, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public TextFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TextFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local fields are used, one for each onFieldChange case.
    super(bindingComponent, root, 4, (TextBinding) bindings[2], (TextView) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Marking the included binding as contained routes its rebind requests through this binding.
    setContainedBinding(this.actionView);
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    // The included binding keeps its own flags, so a full invalidation has to be forwarded to it.
    this.actionView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (actionView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setViewModel((NoteFieldModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFormModel((TextFieldLabelBase) object, fieldId);
      case 1 :
        return onChangeViewModel((NoteFieldModel) object, fieldId);
      case 2 :
        return onChangeSectionModel((TextBinding) object, fieldId);
      case 3 :
        return onChangeLabel((TextItem) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 marks a bit, here and in the three handlers below; any other property id
   * returns false.
   */
  private boolean onChangeFormModel(TextFieldLabelBase formModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(NoteFieldModel FormModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSectionModel(TextBinding SectionModel, int fieldId) {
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    TextFieldLabelBase formModel = null;
      synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
      }
    TextItem label = null;
    NoteFieldModel viewModel = this.viewModel;

    // 0x1b is the union of the two masks below. 0x13 is bits 0, 1 and 4 (form model, note model,
    // full rebind), and 0x1a is bits 1, 3 and 4 (note model, header, full rebind).
    if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x13L) != 0) {
                    if (viewModel != null) {
                        formModel = viewModel.getFormModel();
                    }
                    // Registering after the read moves observation to the current form model, or
                    // to none when the note model or its form model is null.
                    updateRegistration(0, formModel);
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        label = viewModel.getHeader();
                    }
                    updateRegistration(3, label);
                }

    }
    if ((dirtyFlags & 0x13L) != 0) {
        this.actionView.setItem(formModel);
    }
    // For example, a header notification alone sets 0x8. Since 0x8 & 0x13 is 0, the form field is
    // left alone, while 0x8 & 0x1a is 0x8, so the header text is rebound.
    if ((dirtyFlags & 0x1aL) != 0) {
        TextBindingAdapters.bindTextModel(this.textView, label);
    }
        // This runs on every pass, so changes pending inside the included field are flushed
        // together with this binding.
        ViewDataBinding.executeBindingsOn(actionView);
  }
}
