/*
 * Binds an AccessorySection to a titled list that can be hidden: the section's title goes to the
 * text view, its accessories to the RecyclerView and its hidden flag to the root layout. The
 * section is observed as local field 1 through setViewModel, and each pass observes the section's
 * title TextItem as local field 0, so either object can schedule a rebind. executeBindings
 * refreshes the title on any dirty bit, but refreshes the list and the visibility only when the
 * section or a full rebind is flagged.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.accessory.Accessory;
import app.accessory.AccessorySection;
import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.binding2.VisibilityBindingAdapters;
import app.text2.TextItem;

public class ListItemBinding2 extends RecyclerTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // bit 0: title, bit 1: view model, bit 2: full rebind
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootLayout;

  @Override
  public void setViewModel(@Nullable AccessorySection viewModel) {
    updateRegistration(1, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public ListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are two local fields. The RecyclerView in slot 2 and the title in slot 1 are stored by
    // the superclass, and the root layout in slot 0 is stored here.
    super(bindingComponent, root, 2, (RecyclerView) bindings[2], (TextView) bindings[1]
    );
    this.recyclerView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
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
      setViewModel((AccessorySection) variable);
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
        return onChangeLabel((TextItem) object, fieldId);
      case 1 :
        return onChangeItemModel((AccessorySection) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLabel(TextItem Label, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemModel(AccessorySection ItemModel, int fieldId) {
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
    boolean Hidden = false;
    java.util.List<Accessory> ItemsList = null;
      synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
      }
    TextItem label = null;
    AccessorySection viewModel = this.viewModel;
    java.lang.Boolean itemModelHidden = null;

    if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                label = viewModel.getTitle();
            }
        // The title is re-read and re-registered on every pass, so a new section moves observation
        // to its title. With no section, null is registered and nothing is observed.
        updateRegistration(0, label);

        // 0x6 is the section bit plus the full-rebind bit. A title notification alone (0x1) skips
        // this block and leaves the list and the visibility untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                itemModelHidden = viewModel.isHidden();
                ItemsList = viewModel.getAccessories();
            }
            // A null section or a null hidden value unboxes to false, so the layout is shown and a
            // null list is submitted.
            Hidden = ViewDataBinding.safeUnbox(itemModelHidden);
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        VisibilityBindingAdapters.submitRecyclerItems(this.recyclerView, ItemsList);
        BindingAdapters.bindHidden(this.rootLayout, Hidden);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // This also runs on a title-only change, using the label that was just re-read above.
        TextBindingAdapters.bindTextModel(this.titleView, label);
    }
  }
}
