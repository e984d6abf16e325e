/*
 * Binds a project-details screen object to a layout with a toolbar, a nested scroll view and
 * eleven included sections, and refreshes each part only when its source changed. setData stores
 * the screen object and observes it under local field 22. executeBindings reads eleven section
 * models and a toolbar model from it, registers each under a local field id, and hands each to its
 * child binding or to the toolbar. Observed objects report changes through onFieldChange, which
 * sets one bit per local field id in mDirtyFlags and requests a rebind; bit 0x1000000 marks a full
 * invalidation. mDirtyFlags is only touched under synchronized(this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.subtitle.Subtitle;
import com.solvodex.app.common.ToolbarView;

import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.items.ProjectStatusItem;
import app.floorplan.RoomDetailsContent;
import app.notes.NoteFieldModel;
import app.projectdetails.ProjectDetailsScreen;
import app.res.AppResourceIds;
import app.res.ViewIds;
import app.room.products.ProductsSection;
import app.roomdetails.OptionsView;
import app.roomdetails.photos.PhotosSection;
import app.ui.recommendation.ProductHeaderViewModel;
import clientinfo.ClientInfoContainer;

public class ProjectDetailBinding extends HomeContentBinding {

  /**
   * Built once in the static block; mapBindings uses it to place each included layout at a fixed
   * index of the fifteen-slot bindings array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    // Slot 0, the root layout, holds one include at slot 13.
    sIncludes.setIncludes(
        0,
        new String[] {
            "project_share_view"
        },
        new int[] {13},
        new int[] {
            AppResourceIds.projectShareView
        });
    // Slot 1 holds one include at slot 3; the private constructor casts slot 1 itself to
    // ToolbarView.
    sIncludes.setIncludes(
        1,
        new String[] {
            "project_client_information"
        },
        new int[] {3},
        new int[] {
            AppResourceIds.projectClientInformation
        });
    // Slot 2, the sectionLayout LinearLayout, holds nine includes at slots 4 to 12, one per layout
    // name, in the listed order.
    sIncludes.setIncludes(
        2,
        new String[] {
            "project_room_plan_section",
            "project_room_option_item",
            "project_room_option_section",
            "project_room_recommended_products_section",
            "project_room_product_section",
            "project_room_photos_section",
            "project_notes",
            "common_dialog_bordered_button",
            "common_dialog_delete_button"
        },
        new int[] {4, 5, 6, 7, 8, 9, 10, 11, 12},
        new int[] {
            AppResourceIds.projectRoomPlanSection,
            AppResourceIds.projectRoomOptionItem,
            AppResourceIds.projectRoomOptionSection,
            AppResourceIds.projectRoomRecommendedProductsSection,
            AppResourceIds.projectRoomProductSection,
            AppResourceIds.projectRoomPhotosSection,
            AppResourceIds.projectNotes,
            AppResourceIds.commonDialogBorderedButton,
            AppResourceIds.commonDialogDeleteButton
        });
    // Slot 14 is the only view found by id rather than by include, and the private constructor
    // casts it to NestedScrollView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.scrollView, 14);
  }

  // views
  private final ConstraintLayout rootLayout;
  /**
   * The LinearLayout at slot 2 that receives the nine section includes.
   */
  private final LinearLayout sectionLayout;
  // one dirty bit per observed field; the highest bit is set by invalidateAll
  private long mDirtyFlags = -1L;

  /**
   * mapBindings fills fifteen slots: 0 root layout, 1 toolbar, 2 section layout, 3 to 13 included
   * bindings, and 14 the scroll view.
   */
  public ProjectDetailBinding(DataBindingComponent bindingComponent,  View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ProjectDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 24 is the count of local field ids, 0 to 23, which matches the cases of onFieldChange. The
    // included bindings and views are passed in the order of the superclass constructor, not slot
    // order: 3, 12, 10, 6, 9, 4, 8, 5, 7, 14, 13, 11, 1.
    super(bindingComponent, root, 24
            , (ScreenBinding) bindings[3]
            , (LabeledTextFieldBinding) bindings[12]
            , (ActionTextBinding) bindings[10]
            , (TripleButtonItemBinding) bindings[6]
            , (RoomPhotosBinding) bindings[9]
            , (RecyclerPageBinding) bindings[4]
            , (ProductsSectionBinding) bindings[8]
            , (DualPanelBinding) bindings[5]
            , (InfoRowBinding) bindings[7]
            , (NestedScrollView) bindings[14]
            , (LottieFooterBinding) bindings[13]
            , (ItemBinding6) bindings[11]
            , (ToolbarView) bindings[1]
    );
    // Each of the eleven section bindings becomes a contained child of this binding.
    // hasPendingBindings, invalidateAll and executeBindings work through the same eleven.
    setContainedBinding(this.sectionOne);
    setContainedBinding(this.sectionTwo);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tags on the mapped views now that mapBindings has finished with them.
    this.rootLayout.setTag(null);
    this.sectionLayout = (LinearLayout) bindings[2];
    this.sectionLayout.setTag(null);
    setContainedBinding(this.sectionThree);
    setContainedBinding(this.sectionFour);
    setContainedBinding(this.sectionFive);
    setContainedBinding(this.sectionSix);
    setContainedBinding(this.sectionSeven);
    setContainedBinding(this.sectionEight);
    setContainedBinding(this.sectionNine);
    setContainedBinding(this.sectionTen);
    setContainedBinding(this.sectionEleven);
    this.toolbar.setTag(null);
    setRootTag(root);
    // Must come last: it replaces the initial -1 flags with the invalidate bit and requests the
    // first pass over every section.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Flags are read under the same lock that every writer holds; after that, pending work in any
    // of the eleven sections also counts.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (sectionOne.hasPendingBindings()) {
      return true;
    }
    if (sectionSix.hasPendingBindings()) {
      return true;
    }
    if (sectionEight.hasPendingBindings()) {
      return true;
    }
    if (sectionFour.hasPendingBindings()) {
      return true;
    }
    if (sectionNine.hasPendingBindings()) {
      return true;
    }
    if (sectionSeven.hasPendingBindings()) {
      return true;
    }
    if (sectionFive.hasPendingBindings()) {
      return true;
    }
    if (sectionThree.hasPendingBindings()) {
      return true;
    }
    if (sectionEleven.hasPendingBindings()) {
      return true;
    }
    if (sectionTwo.hasPendingBindings()) {
      return true;
    }
    if (sectionTen.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs. 0x1000000 is part of the outer mask and of every read and
      // setter mask in executeBindings, so the next pass re-reads and re-sets every section and
      // the toolbar.
      mDirtyFlags = 0x1000000L;
    }
    sectionOne.invalidateAll();
    sectionSix.invalidateAll();
    sectionEight.invalidateAll();
    sectionFour.invalidateAll();
    sectionNine.invalidateAll();
    sectionSeven.invalidateAll();
    sectionFive.invalidateAll();
    sectionThree.invalidateAll();
    sectionEleven.invalidateAll();
    sectionTwo.invalidateAll();
    sectionTen.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field id n sets bit 1 << n, so id 19 sets 0x80000. The ids registered in this class
    // are 0 notes, 1 toolbar, 6 share button, 8 plan section, 10 project status item, 11 product
    // section, 12 photos section, 15 delete button, 17 share project, 19 client information, 20
    // recommended products, 22 the screen itself and 23 option section. Each cast must match the
    // type registered under that id. An unknown id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeShareView((NoteFieldModel) object, fieldId);
      case 1 :
        return onChangeToolbar((ToolbarModel) object, fieldId);
      case 2 :
        return onChangeClientInfo((DualPanelBinding) object, fieldId);
      case 3 :
        return onChangeRoomPlan((RoomPhotosBinding) object, fieldId);
      case 4 :
        return onChangeRoomOption((TripleButtonItemBinding) object, fieldId);
      case 5 :
        return onChangeRoomSection((ActionTextBinding) object, fieldId);
      case 6 :
        return onChangeRecommended((ButtonModel) object, fieldId);
      case 7 :
        return onChangeProductSection((LottieFooterBinding) object, fieldId);
      case 8 :
        return onChangePhotos((RoomDetailsContent) object, fieldId);
      case 9 :
        return onChangeNotesSection((InfoRowBinding) object, fieldId);
      case 10 :
        return onChangeBorderedButton((ProjectStatusItem) object, fieldId);
      case 11 :
        return onChangeDeleteButton((ProductsSection) object, fieldId);
      case 12 :
        return onChangeProductsHeader((PhotosSection) object, fieldId);
      case 13 :
        return onChangeProjectHeader((ScreenBinding) object, fieldId);
      case 14 :
        return onChangeNestedScroll((ItemBinding6) object, fieldId);
      case 15 :
        return onChangeSectionSeven((ButtonModel) object, fieldId);
      case 16 :
        return onChangeRoomTitle((LabeledTextFieldBinding) object, fieldId);
      case 17 :
        return onChangeDescription((Subtitle) object, fieldId);
      case 18 :
        return onChangeGallery((RecyclerPageBinding) object, fieldId);
      case 19 :
        return onChangeSummary((ClientInfoContainer) object, fieldId);
      case 20 :
        return onChangeTotals((ProductHeaderViewModel) object, fieldId);
      case 21 :
        return onChangeFooter((ProductsSectionBinding) object, fieldId);
      case 22 :
        return onChangeViewModel((ProjectDetailsScreen) object, fieldId);
      case 23 :
        return onChangeSaveButton((OptionsView) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 marks the field dirty; any other property id returns false and requests no
   * rebind. All 24 handlers below share this shape and differ only in their bit. This one is bit
   * 0x1, for the notes model, which reaches sectionThree.
   */
  private boolean onChangeShareView(NoteFieldModel ShareView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2 is the toolbar model, set on toolbar through mask 0x1400002.
   */
  private boolean onChangeToolbar(ToolbarModel Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeClientInfo(DualPanelBinding ClientInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRoomPlan(RoomPhotosBinding RoomPlan, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRoomOption(TripleButtonItemBinding RoomOption, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRoomSection(ActionTextBinding RoomSection, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x40 belongs to the share button model, which goes to sectionEleven.
   */
  private boolean onChangeRecommended(ButtonModel Recommended, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProductSection(LottieFooterBinding ProductSection, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x100 belongs to the plan section, which goes to sectionSix.setPageListModel.
   */
  private boolean onChangePhotos(RoomDetailsContent Photos, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNotesSection(InfoRowBinding NotesSection, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x400 belongs to the project status item, which goes to sectionEight.
   */
  private boolean onChangeBorderedButton(ProjectStatusItem BorderedButton, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x800 belongs to the product section, which goes to sectionSeven.
   */
  private boolean onChangeDeleteButton(ProductsSection DeleteButton, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x1000 belongs to the photos section, which goes to sectionFive.
   */
  private boolean onChangeProductsHeader(PhotosSection ProductsHeader, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProjectHeader(ScreenBinding ProjectHeader, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNestedScroll(ItemBinding6 NestedScroll, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x8000 belongs to the delete button model, which goes to sectionTwo.setLabel.
   */
  private boolean onChangeSectionSeven(ButtonModel SectionSeven, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRoomTitle(LabeledTextFieldBinding RoomTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x20000 belongs to the share project model, which goes to sectionTen.
   */
  private boolean onChangeDescription(Subtitle Description, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeGallery(RecyclerPageBinding Gallery, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x80000 belongs to the client information, which goes to sectionOne.
   */
  private boolean onChangeSummary(ClientInfoContainer Summary, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x100000 belongs to the recommended products section, which goes to sectionNine.setData.
   */
  private boolean onChangeTotals(ProductHeaderViewModel Totals, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x100000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFooter(ProductsSectionBinding Footer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x200000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x400000 is the data bit. It is part of every read mask, so a change on the screen object
   * itself re-reads all twelve models.
   */
  private boolean onChangeViewModel(ProjectDetailsScreen ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x400000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x800000 belongs to the option section, which goes to sectionFour.
   */
  private boolean onChangeSaveButton(OptionsView SaveButton, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x800000L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear happen in one locked step, so a bit set while this pass runs stays in
    // mDirtyFlags for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Locals start null. They stay null when data is null or when their read is skipped; each
    // setter below runs under the same mask as its read, so a skipped read never reaches a child.
    app.items.ProjectStatusItem viewModelBorderedButton = null;
    app.roomdetails.OptionsView viewModelOptionSection = null;
    app.notes.NoteFieldModel viewModelNotes = null;
    app.floorplan.RoomDetailsContent viewModelPlanSection = null;
    ButtonModel viewModelSectionSeven = null;
    app.roomdetails.photos.PhotosSection viewModelPhotosSection = null;
    app.ui.recommendation.ProductHeaderViewModel viewModelRecommendedProductsSection = null;
    app.content.ToolbarModel viewModelToolbar = null;
    Subtitle viewModelShareProject = null;
    clientinfo.ClientInfoContainer viewModelClientInformation = null;
    ButtonModel viewModelShareButton = null;
    app.room.products.ProductsSection viewModelProductSection = null;
    // data is read once. If it is null, every read is skipped, and null is registered and passed
    // to each section.
    app.projectdetails.ProjectDetailsScreen viewModel = data;

    // 0x1da9d43 is the union of the thirteen registered field bits and the invalidate bit, so a
    // pass that only carries another bit skips every read.
    if ((dirtyFlags & 0x1da9d43L) != 0) {

      // Together the two tests match the invalidate bit, the data bit 0x400000 or the field's own
      // bit, here 0x1 for the notes. Each section model below uses the same shape with its own
      // bit.
      if (((dirtyFlags & 0x1400000L) != 0)
          || ((dirtyFlags & 0x1400001L) != 0)) {
        if (viewModel != null) {
          // read ViewModel.notes
          viewModelNotes = viewModel.getNotes();
        }
        // Later changes of the notes object come back as local field 0 and set bit 0x1.
        updateRegistration(0, viewModelNotes);
      }
      if (((dirtyFlags & 0x1400000L) != 0)
          || ((dirtyFlags & 0x1400002L) != 0)) {
        if (viewModel != null) {
          // read ViewModel.toolbar
          viewModelToolbar = viewModel.getToolbar();
        }
        updateRegistration(1, viewModelToolbar);
      }
      if (((dirtyFlags & 0x1400000L) != 0)
          || ((dirtyFlags & 0x1400040L) != 0)) {
        if (viewModel != null) {
          // read ViewModel.shareButton
          viewModelShareButton = viewModel.getShareButton();
        }
        updateRegistration(6, viewModelShareButton);
      }
      if (((dirtyFlags & 0x1400000L) != 0)
          || ((dirtyFlags & 0x1400100L) != 0)) {
        if (viewModel != null) {
          // read ViewModel.planSection
          viewModelPlanSection = viewModel.getPlanSection();
        }
        updateRegistration(8, viewModelPlanSection);
      }
      if (((dirtyFlags & 0x1400000L) != 0)
          || ((dirtyFlags & 0x1400400L) != 0)) {
        if (viewModel != null) {
          // read ViewModel.projectStatusItem
          viewModelBorderedButton = viewModel.getProjectStatusItem();
        }
        updateRegistration(10, viewModelBorderedButton);
      }
      if (((dirtyFlags & 0x1400000L) != 0)
          || ((dirtyFlags & 0x1400800L) != 0)) {
        if (viewModel != null) {
          // read ViewModel.productSection
          viewModelProductSection = viewModel.getProductSection();
        }
        updateRegistration(11, viewModelProductSection);
      }
      if (((dirtyFlags & 0x1400000L) != 0)
          || ((dirtyFlags & 0x1401000L) != 0)) {
        if (viewModel != null) {
          // read ViewModel.photosSection
          viewModelPhotosSection = viewModel.getPhotosSection();
        }
        updateRegistration(12, viewModelPhotosSection);
      }
      if (((dirtyFlags & 0x1400000L) != 0)
          || ((dirtyFlags & 0x1408000L) != 0)) {
        // The delete button model is kept in viewModelSectionSeven and later given to sectionTwo
        // through setLabel.
        if (viewModel != null) {
          // read ViewModel.deleteButton
          viewModelSectionSeven = viewModel.getDeleteButton();
        }
        updateRegistration(15, viewModelSectionSeven);
      }
      if (((dirtyFlags & 0x1400000L) != 0)
          || ((dirtyFlags & 0x1420000L) != 0)) {
        if (viewModel != null) {
          // read ViewModel.shareProject
          viewModelShareProject = viewModel.getShareProject();
        }
        updateRegistration(17, viewModelShareProject);
      }
      if (((dirtyFlags & 0x1400000L) != 0)
          || ((dirtyFlags & 0x1480000L) != 0)) {
        if (viewModel != null) {
          // read ViewModel.clientInformation
          viewModelClientInformation = viewModel.getClientInformation();
        }
        updateRegistration(19, viewModelClientInformation);
      }
      // 0x100000 | 0x400000 | 0x1000000 = 0x1500000, the recommended products mask, which is also
      // used for sectionNine below.
      if (((dirtyFlags & 0x1400000L) != 0)
          || ((dirtyFlags & 0x1500000L) != 0)) {
        if (viewModel != null) {
          // read ViewModel.recommendedProductsSection
          viewModelRecommendedProductsSection = viewModel.getRecommendedProductsSection();
        }
        updateRegistration(20, viewModelRecommendedProductsSection);
      }
      // 0x800000 | 0x400000 | 0x1000000 = 0x1c00000, the option section mask.
      if (((dirtyFlags & 0x1400000L) != 0)
          || ((dirtyFlags & 0x1c00000L) != 0)) {
        if (viewModel != null) {
          // read ViewModel.optionSection
          viewModelOptionSection = viewModel.getOptionSection();
        }
        updateRegistration(23, viewModelOptionSection);
      }
    }
    // For example, a change on the client information object sets only 0x80000. It passes
    // 0x1da9d43, runs only the clientInformation read and this setter, and every other section
    // keeps its value.
    if ((dirtyFlags & 0x1480000L) != 0) {
      this.sectionOne.setViewModel(viewModelClientInformation);
    }
    if ((dirtyFlags & 0x1408000L) != 0) {
      this.sectionTwo.setLabel(viewModelSectionSeven);
    }
    if ((dirtyFlags & 0x1400001L) != 0) {
      this.sectionThree.setViewModel(viewModelNotes);
    }
    if ((dirtyFlags & 0x1c00000L) != 0) {
      this.sectionFour.setItem(viewModelOptionSection);
    }
    if ((dirtyFlags & 0x1401000L) != 0) {
      this.sectionFive.setItem(viewModelPhotosSection);
    }
    if ((dirtyFlags & 0x1400100L) != 0) {
      // The plan section is handed over through setPageListModel rather than setViewModel or
      // setItem.
      this.sectionSix.setPageListModel(viewModelPlanSection);
    }
    if ((dirtyFlags & 0x1400800L) != 0) {
      this.sectionSeven.setViewModel(viewModelProductSection);
    }
    if ((dirtyFlags & 0x1400400L) != 0) {
      this.sectionEight.setViewModel(viewModelBorderedButton);
    }
    if ((dirtyFlags & 0x1500000L) != 0) {
      // sectionNine takes its model through setData.
      this.sectionNine.setData(viewModelRecommendedProductsSection);
    }
    if ((dirtyFlags & 0x1420000L) != 0) {
      this.sectionTen.setViewModel(viewModelShareProject);
    }
    if ((dirtyFlags & 0x1400040L) != 0) {
      this.sectionEleven.setViewModel(viewModelShareButton);
    }
    if ((dirtyFlags & 0x1400002L) != 0) {
      this.toolbar.setViewModel(viewModelToolbar);
    }
    // All eleven sections are executed on every pass, even when no setter above ran, so changes
    // pending inside a section are bound too.
    executeBindingsOn(this.sectionOne);
    executeBindingsOn(this.sectionSix);
    executeBindingsOn(this.sectionEight);
    executeBindingsOn(this.sectionFour);
    executeBindingsOn(this.sectionNine);
    executeBindingsOn(this.sectionSeven);
    executeBindingsOn(this.sectionFive);
    executeBindingsOn(this.sectionThree);
    executeBindingsOn(this.sectionEleven);
    executeBindingsOn(this.sectionTwo);
    executeBindingsOn(this.sectionTen);
  }
  // setters

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 2 is accepted; any other id returns false and changes nothing.
    if (2 == variableId) {
      setData((app.projectdetails.ProjectDetailsScreen) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public void setData(app.projectdetails.ProjectDetailsScreen Data) {
    // Registers the new object under local field 22, whose changes onChangeViewModel turns into
    // bit 0x400000.
    updateRegistration(22, Data);
    this.data = Data;
    synchronized(this) {
      // 0x400000 is part of every read mask, so the next pass re-reads all twelve models and moves
      // their registrations to the new screen object's values.
      mDirtyFlags |= 0x400000L;
    }
    // Reports the change under id 2, the same id setVariable accepts.
    notifyPropertyChanged(2);
    super.requestRebind();
  }
}
