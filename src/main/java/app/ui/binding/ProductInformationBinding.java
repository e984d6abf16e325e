/*
 * Binds a product-details view model to a toolbar and five included information rows, and rebinds
 * only the parts whose source changed. setData stores the view model and observes it under local
 * field 3. executeBindings then reads six sub-models from it, the toolbar model plus one model per
 * row, registers each under its own local field id, and passes it to the toolbar or the matching
 * row binding. A change reported by any observed object reaches onFieldChange, which sets one bit
 * in mDirtyFlags and asks for a rebind. Every read and write of mDirtyFlags happens under
 * synchronized(this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvodex.app.common.ToolbarView;

import app.content.ToolbarModel;
import app.productdetails3.RowViewModel;
import app.res.AppResourceIds;
import productdetails.ProductDetailsViewModel;

public class ProductInformationBinding extends ToolbarLayoutBinding {

  /**
   * Shared by every instance and built once in the static block below; mapBindings uses it to put
   * each included row binding at a fixed index of the bindings array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Slot 2, the LinearLayout container given to the superclass, holds five includes of one row
    // layout at slots 3 to 7, which the private constructor casts to the five row bindings in that
    // order.
    sIncludes.setIncludes(
        2,
        new String[] {
            "product_information_row",
            "product_information_row",
            "product_information_row",
            "product_information_row",
            "product_information_row"
        },
        new int[] {3, 4, 5, 6, 7},
        new int[] {
            AppResourceIds.productInformationRow,
            AppResourceIds.productInformationRow,
            AppResourceIds.productInformationRow,
            AppResourceIds.productInformationRow,
            AppResourceIds.productInformationRow
        });
    // No view is looked up by id; every view this binding needs comes from a fixed slot or an
    // include.
    sViewsWithIds = null;
  }

  // views
  private final ConstraintLayout rootLayout;
  /**
   * Child bindings for the rows, taken from slots 3 to 7. Each one is registered with
   * setContainedBinding, and this binding checks, invalidates and executes it together with
   * itself.
   */
  private final AbstractIconRowBinding infoRowOne;
  private final AbstractIconRowBinding infoRowTwo;
  private final AbstractIconRowBinding infoRowThree;
  private final AbstractIconRowBinding infoRowFour;
  private final AbstractIconRowBinding infoRowFive;
  // one dirty bit per observed field; the highest bit is set by invalidateAll
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks root and fills eight slots: 0 root layout, 1 toolbar, 2 container, 3 to 7
   * the rows. The private constructor then unpacks them.
   */
  public ProductInformationBinding(DataBindingComponent bindingComponent,  View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ProductInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 is the number of local field ids this binding observes, 0 to 6, which matches the cases in
    // onFieldChange.
    super(bindingComponent, root, 7
            , (LinearLayout) bindings[2]
            , (ToolbarView) bindings[1]
    );
    // Clears the tags on the mapped views now that mapBindings has finished with them.
    this.container.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.infoRowOne = (AbstractIconRowBinding) bindings[3];
    // Makes this binding the container of the row binding; each of the five rows gets the same
    // call.
    setContainedBinding(this.infoRowOne);
    this.infoRowTwo = (AbstractIconRowBinding) bindings[4];
    setContainedBinding(this.infoRowTwo);
    this.infoRowThree = (AbstractIconRowBinding) bindings[5];
    setContainedBinding(this.infoRowThree);
    this.infoRowFour = (AbstractIconRowBinding) bindings[6];
    setContainedBinding(this.infoRowFour);
    this.infoRowFive = (AbstractIconRowBinding) bindings[7];
    setContainedBinding(this.infoRowFive);
    this.toolbar.setTag(null);
    setRootTag(root);
    // Must come after every field is set: it replaces the initial -1 flags with the invalidate bit
    // 0x80 and requests the first pass, which reads every sub-model.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Flags are read under the same lock that every writer holds; after that, pending work in any
    // row also counts.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (infoRowOne.hasPendingBindings()) {
      return true;
    }
    if (infoRowTwo.hasPendingBindings()) {
      return true;
    }
    if (infoRowThree.hasPendingBindings()) {
      return true;
    }
    if (infoRowFour.hasPendingBindings()) {
      return true;
    }
    if (infoRowFive.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs: 0x80 alone is part of every mask in executeBindings, so one
      // pass refreshes all six sub-models.
      mDirtyFlags = 0x80L;
    }
    infoRowOne.invalidateAll();
    infoRowTwo.invalidateAll();
    infoRowThree.invalidateAll();
    infoRowFour.invalidateAll();
    infoRowFive.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field id n sets bit 1 << n. The ids are registered as 0 maintenance row, 1
    // certifications row, 2 toolbar, 3 the view model, 4 installation row, 5 description row and 6
    // function row. Each cast must match the type registered under that id, and an unknown id
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeRowOne((RowViewModel) object, fieldId);
      case 1 :
        return onChangeRowTwo((RowViewModel) object, fieldId);
      case 2 :
        return onChangeToolbar((ToolbarModel) object, fieldId);
      case 3 :
        return onChangeViewModel((ProductDetailsViewModel) object, fieldId);
      case 4 :
        return onChangeRowFour((RowViewModel) object, fieldId);
      case 5 :
        return onChangeRowFive((RowViewModel) object, fieldId);
      case 6 :
        return onChangeRowSix((RowViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 marks the object dirty; any other property id returns false and requests no
   * rebind. Every handler below has this shape and differs only in its bit.
   */
  private boolean onChangeRowOne(RowViewModel RowOne, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRowTwo(RowViewModel RowTwo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x4 leads to toolbar.setViewModel through mask 0x8c.
   */
  private boolean onChangeToolbar(ToolbarModel Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x8 is the data bit; it is part of every sub-model mask.
   */
  private boolean onChangeViewModel(ProductDetailsViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRowFour(RowViewModel RowFour, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRowFive(RowViewModel RowFive, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRowSix(RowViewModel RowSix, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copy and clear happen in one locked step, so a bit set while this pass runs stays in
    // mDirtyFlags for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // viewModelRowViewModel and viewModelRowFunctionRowViewModel each carry two sub-models in
    // turn, so each value is copied to its own local before the variable is reused.
    app.productdetails3.RowViewModel viewModelRowViewModel = null;
    app.productdetails3.RowViewModel viewModelRowFunctionRowViewModel = null;
    app.content.ToolbarModel viewModelToolbar = null;
    // data is read once. If it is null, every sub-model local stays null, and null is registered
    // and passed to the rows.
    productdetails.ProductDetailsViewModel viewModel = data;
    app.productdetails3.RowViewModel viewModelMaintenanceRowViewModel = null;
    app.productdetails3.RowViewModel viewModelCertificationsRowViewModel = null;
    app.productdetails3.RowViewModel viewModelProductDescriptionRowViewModel = null;
    app.productdetails3.RowViewModel viewModelInstallationRowViewModel = null;

    // 0xff is the union of all eight bits; with none set, nothing is read or re-registered.
    if ((dirtyFlags & 0xffL) != 0) {

      // Each mask is the invalidate bit 0x80, plus the data bit 0x8, plus one sub-model's own bit;
      // here 0x80 | 0x8 | 0x1 = 0x89 for the maintenance row. A new view model therefore re-reads
      // all six, while a change in one row model re-reads only that row.
      if (((dirtyFlags & 0x89L) != 0)) {
        if (viewModel != null) {
          // read ViewModel.maintenanceRowViewModel
          viewModelRowViewModel = viewModel.getMaintenanceRowViewModel();
        }
        updateRegistration(0, viewModelRowViewModel);
        viewModelMaintenanceRowViewModel = viewModelRowViewModel;
      }
      if (((dirtyFlags & 0x8aL) != 0)) {
        if (viewModel != null) {
          // read ViewModel.certificationsRowViewModel
          viewModelRowFunctionRowViewModel = viewModel.getCertificationsRowViewModel();
        }
        updateRegistration(1, viewModelRowFunctionRowViewModel);
        // This copy must happen before the function-row block below overwrites
        // viewModelRowFunctionRowViewModel.
        viewModelCertificationsRowViewModel = viewModelRowFunctionRowViewModel;
      }
      if (((dirtyFlags & 0x8cL) != 0)) {
        if (viewModel != null) {
          // read ViewModel.toolbar
          viewModelToolbar = viewModel.getToolbar();
        }
        updateRegistration(2, viewModelToolbar);
      }
      if (((dirtyFlags & 0x98L) != 0)) {
        if (viewModel != null) {
          // read ViewModel.installationRowViewModel
          viewModelInstallationRowViewModel = viewModel.getInstallationRowViewModel();
        }
        updateRegistration(4, viewModelInstallationRowViewModel);
      }
      if (((dirtyFlags & 0xa8L) != 0)) {
        if (viewModel != null) {
          // read ViewModel.productDescriptionRowViewModel
          viewModelProductDescriptionRowViewModel = viewModel.getProductDescriptionRowViewModel();
        }
        updateRegistration(5, viewModelProductDescriptionRowViewModel);
      }
      if (((dirtyFlags & 0xc8L) != 0)) {
        if (viewModel != null) {
          // read ViewModel.functionRowViewModel
          viewModelRowViewModel = viewModel.getFunctionRowViewModel();
        }
        updateRegistration(6, viewModelRowViewModel);
        // From here on viewModelRowFunctionRowViewModel holds the function row, which infoRowTwo
        // receives.
        viewModelRowFunctionRowViewModel = viewModelRowViewModel;
      }
    }
    // Setters use the same masks as the reads, so a row only gets a value read in this pass. For
    // example, a certifications change sets bit 0x2, matches only 0x8a, and updates only
    // infoRowFive.
    if ((dirtyFlags & 0xa8L) != 0) {
      this.infoRowOne.setItem(viewModelProductDescriptionRowViewModel);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      this.infoRowTwo.setItem(viewModelRowFunctionRowViewModel);
    }
    if ((dirtyFlags & 0x98L) != 0) {
      this.infoRowThree.setItem(viewModelInstallationRowViewModel);
    }
    if ((dirtyFlags & 0x89L) != 0) {
      this.infoRowFour.setItem(viewModelMaintenanceRowViewModel);
    }
    if ((dirtyFlags & 0x8aL) != 0) {
      this.infoRowFive.setItem(viewModelCertificationsRowViewModel);
    }
    if ((dirtyFlags & 0x8cL) != 0) {
      this.toolbar.setViewModel(viewModelToolbar);
    }
    // Rows are executed on every pass, even when no setter above ran, so changes pending inside a
    // row are bound too.
    executeBindingsOn(this.infoRowOne);
    executeBindingsOn(this.infoRowTwo);
    executeBindingsOn(this.infoRowThree);
    executeBindingsOn(this.infoRowFour);
    executeBindingsOn(this.infoRowFive);
  }
  // setters

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 2 is accepted; any other id returns false and changes nothing.
    if (2 == variableId) {
      setData((productdetails.ProductDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public void setData(productdetails.ProductDetailsViewModel Data) {
    // Registers the new object under local field 3, whose changes onChangeViewModel turns into bit
    // 0x8.
    updateRegistration(3, Data);
    this.data = Data;
    synchronized(this) {
      // Because 0x8 is in every sub-model mask, the next pass re-reads the toolbar and all five
      // rows. notifyPropertyChanged(2) reports this under the id that setVariable accepts.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
}
