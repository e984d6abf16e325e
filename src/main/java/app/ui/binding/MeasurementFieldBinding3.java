/*
 * Binds a MeasurementModel to a labelled measurement input. The model's field label goes to the
 * title view, and the model itself is handed to the unit-aware edit text. The model is observed as
 * local field 0 and its label as local field 1, using bits 0 and 1, with bit 2 for a full rebind.
 * executeBindings re-reads the label on any bit, but passes the model to the edit text only when
 * the model bit or the full-rebind bit is set.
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
import app.estimator4.MeasurementModel;
import app.text2.TextItem;

import com.solvodex.app.common.MeasurementUnitEditText;

public class MeasurementFieldBinding3 extends MeasurementEditBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // bit 0: measurement model, bit 1: field label, bit 2: full rebind
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public void setMeasurementModel(@Nullable MeasurementModel viewModel) {
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public MeasurementFieldBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private MeasurementFieldBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are two local fields. The title in slot 1 and the edit text in slot 2 are held by the
    // superclass, and the root layout in slot 0 is held here.
    super(bindingComponent, root, 2, (TextView) bindings[1], (MeasurementUnitEditText) bindings[2]
    );
    this.titleView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.editText.setTag(null);
    setRootTag(root);
    // Starting with only bit 2 set lets the first pass bind both views even when no model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setMeasurementModel((MeasurementModel) variable);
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
        return onChangeMeasurementModel((MeasurementModel) object, fieldId);
      case 1 :
        return onChangeLabel((TextItem) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 counts as a change. Any other property id returns false without marking the
   * binding dirty.
   */
  private boolean onChangeMeasurementModel(MeasurementModel MeasurementModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLabel(TextItem Label, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    TextItem viewModelFieldLabel = null;
      synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
      }
    MeasurementModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                viewModelFieldLabel = viewModel.getFieldLabel();
            }
        // Re-registering moves observation to the current label. A null model leaves the label
        // null, so nothing is observed and the title is bound with null.
        updateRegistration(1, viewModelFieldLabel);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        TextBindingAdapters.bindTextModel(this.titleView, viewModelFieldLabel);
    }
    // 0x5 leaves out the label bit, so a label-only change (flags 0x2) rebinds the title but does
    // not pass the model to the edit text again.
    if ((dirtyFlags & 0x5L) != 0) {
        this.editText.setViewModel(viewModel);
    }
  }
}
