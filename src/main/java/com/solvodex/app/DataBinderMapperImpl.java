/*
 * Turns the root view of an inflated layout into its generated binding object, and translates
 * between layout ids, root-view tags and variable ids for the data binding runtime. A lookup
 * starts in getDataBinder. It converts the platform layout id into a dense internal number from 1
 * to 210 through resourceToLayoutId, checks that the view carries a tag, and routes by that number
 * to one of five factory methods. The first four methods hold fifty cases each and the fifth holds
 * ten. Each case compares the view's tag with one expected string, then either constructs the
 * binding or throws. The View[] overload serves three layouts whose bindings take an array of
 * roots, and getLayoutId goes the other way, from tag to layout id. All tables are static and are
 * filled once by static initializers, so resourceToLayoutId, the factory cases and
 * InnerLayoutIdLookup must be edited together whenever a layout is added, removed or renumbered.
 */
package com.solvodex.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.res.LayoutIds;
import app.ui.binding.AccountDetailsBinding;
import app.ui.binding.AccountDetailsBinding2;
import app.ui.binding.ActionButtonBinding;
import app.ui.binding.ActionPairBinding;
import app.ui.binding.ActionRowBinding;
import app.ui.binding.ActionRowBinding2;
import app.ui.binding.AddedProductBinding;
import app.ui.binding.ArticleDetailBinding;
import app.ui.binding.ArticleDialogBinding;
import app.ui.binding.BannerBinding;
import app.ui.binding.BreadcrumbBinding;
import app.ui.binding.FloatingActionBindingImpl;
import app.ui.binding.ButtonItemBinding;
import app.ui.binding.ButtonItemBinding2;
import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.ButtonTitleBinding;
import app.ui.binding.CardActionsBinding;
import app.ui.binding.CardBinding;
import app.ui.binding.CardBinding3;
import app.ui.binding.CardBinding4;
import app.ui.binding.CardBinding5;
import app.ui.binding.CardImageBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.CardItemBinding2;
import app.ui.binding.CardItemBinding4;
import app.ui.binding.CardLayoutBinding;
import app.ui.binding.CardTitleBinding;
import app.ui.binding.CartItemBinding;
import app.ui.binding.CategoryPageBinding;
import app.ui.binding.ChoiceListBinding;
import app.ui.binding.ChoiceListBinding2;
import app.ui.binding.ChoiceScreenBinding;
import app.ui.binding.ChoicesBinding;
import app.ui.binding.CommonButtonCardBinding;
import app.ui.binding.ConfiguratorBinding;
import app.ui.binding.ConstraintContainerBinding;
import app.ui.binding.ContainerBinding;
import app.ui.binding.DetailBinding;
import app.ui.binding.DetailRowBinding2;
import app.ui.binding.DetailTitleBinding;
import app.ui.binding.DialogBinding2;
import app.ui.binding.DialogBinding3;
import app.ui.binding.DialogBinding4;
import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.DimensionInputBinding;
import app.ui.binding.ElevatedTextBinding;
import app.ui.binding.EstimatorChoiceBinding;
import app.ui.binding.EstimatorChoiceListBinding;
import app.ui.binding.EstimatorListBinding2;
import app.ui.binding.EstimatorQuestionBinding;
import app.ui.binding.FabBinding2;
import app.ui.binding.FabListBinding;
import app.ui.binding.FloorPlanBinding2;
import app.ui.binding.FloorPlanEditBinding;
import app.ui.binding.FormBinding2;
import app.ui.binding.FormLayoutBinding;
import app.ui.binding.FrameBinding;
import app.ui.binding.HeaderDialogBinding;
import app.ui.binding.HeaderItemBinding;
import app.ui.binding.HiddenListBinding;
import app.ui.binding.IconRowBinding;
import app.ui.binding.IconRowBinding2;
import app.ui.binding.IconTextBinding2;
import app.ui.binding.ImageBinding;
import app.ui.binding.ImageBinding3;
import app.ui.binding.ImageBinding4;
import app.ui.binding.ImageEditorBinding;
import app.ui.binding.ImageRowBinding;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.ImageTextRowBinding;
import app.ui.binding.ImageTitleBinding;
import app.ui.binding.ItemBinding;
import app.ui.binding.ItemBinding3;
import app.ui.binding.ItemBinding4;
import app.ui.binding.ItemBinding5;
import app.ui.binding.ItemCardBinding;
import app.ui.binding.ItemCardBinding2;
import app.ui.binding.ItemEstimatorBinding;
import app.ui.binding.ItemHeaderBinding;
import app.ui.binding.ItemListBinding;
import app.ui.binding.ItemQuestionBinding;
import app.ui.binding.ItemRecyclerBinding;
import app.ui.binding.ItemRowBinding;
import app.ui.binding.ItemRowBinding2;
import app.ui.binding.ItemTitleBinding;
import app.ui.binding.ItemTitleBinding2;
import app.ui.binding.LabelBinding;
import app.ui.binding.LabelBinding4;
import app.ui.binding.LabeledEditBinding;
import app.ui.binding.LabeledFieldBinding;
import app.ui.binding.LabeledFieldBinding2;
import app.ui.binding.LabeledFieldsBinding;
import app.ui.binding.LabeledIconBinding;
import app.ui.binding.LabeledTextFieldBinding2;
import app.ui.binding.LabelledRowBinding;
import app.ui.binding.ListBinding5;
import app.ui.binding.ListItemBinding2;
import app.ui.binding.ListItemBinding3;
import app.ui.binding.ListItemSwitchBinding;
import app.ui.binding.ListPickerBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.ListSectionBinding;
import app.ui.binding.ListToolbarBinding;
import app.ui.binding.ListToolbarBinding2;
import app.ui.binding.LocatorListBinding;
import app.ui.binding.MainTabHomeBinding;
import app.ui.binding.MainTabProjectsBinding;
import app.ui.binding.MainTabProjectsBinding2;
import app.ui.binding.MainTabsBinding;
import app.ui.binding.MainTabsBinding2;
import app.ui.binding.MeasurementFieldBinding2;
import app.ui.binding.MeasurementFieldBinding3;
import app.ui.binding.MeasurementFieldBindingImpl;
import app.ui.binding.MeasurementFormBinding;
import app.ui.binding.MessageChoicesBinding;
import app.ui.binding.MessageDialogBinding;
import app.ui.binding.NoticeBinding;
import app.ui.binding.PageHeaderBinding;
import app.ui.binding.PageInfoBinding;
import app.ui.binding.PhotoItemBinding;
import app.ui.binding.PhotoItemBindingImpl;
import app.ui.binding.PlanCreationArRoomBinding;
import app.ui.binding.PlanCreationBinding;
import app.ui.binding.PlanDetailBinding;
import app.ui.binding.PlanFooterBinding;
import app.ui.binding.PlanFooterBinding2;
import app.ui.binding.PlanHeatBinding;
import app.ui.binding.PlanOptionsBinding;
import app.ui.binding.PriceLabelBinding;
import app.ui.binding.ProductCategoryBinding;
import app.ui.binding.ProductDetailBinding;
import app.ui.binding.ProductDetailBinding3;
import app.ui.binding.ProductInfoLottieBinding;
import app.ui.binding.ProductInformationBinding;
import app.ui.binding.ProductInformationBinding2;
import app.ui.binding.ProductItemBinding;
import app.ui.binding.ProductItemBinding3;
import app.ui.binding.ProductListBinding;
import app.ui.binding.ProductSearchBinding;
import app.ui.binding.ProductSearchBinding2;
import app.ui.binding.ProductSectionBinding;
import app.ui.binding.ProductSummaryBinding;
import app.ui.binding.ProductsToolbarBinding;
import app.ui.binding.ProfileBinding;
import app.ui.binding.ProfileItemBinding;
import app.ui.binding.ProgressItemBinding;
import app.ui.binding.ProjectBinding;
import app.ui.binding.ProjectDetailBinding;
import app.ui.binding.ProjectInfoCardBinding;
import app.ui.binding.ProjectRoomAreaHeaderItemBinding;
import app.ui.binding.ProjectRoomOptionsBinding;
import app.ui.binding.ProjectSectionBinding;
import app.ui.binding.ProjectTitleBinding;
import app.ui.binding.ProjectToolbarBinding;
import app.ui.binding.QuestionBinding;
import app.ui.binding.QuestionBinding2;
import app.ui.binding.QuestionBinding3;
import app.ui.binding.QuestionChoiceBinding;
import app.ui.binding.RatingDialogBinding;
import app.ui.binding.RecommendedProductsBinding;
import app.ui.binding.RecyclerItemBinding;
import app.ui.binding.RoomDetailBindingImpl;
import app.ui.binding.RoomOptionBinding;
import app.ui.binding.RotationSliderBinding;
import app.ui.binding.RoundedCornerDialogBinding;
import app.ui.binding.SearchResultsBinding;
import app.ui.binding.SectionBinding;
import app.ui.binding.SectionHeaderBinding;
import app.ui.binding.SectionListBinding;
import app.ui.binding.SectionTitleBinding;
import app.ui.binding.SelectableButtonBinding;
import app.ui.binding.SelectableCardBinding;
import app.ui.binding.SettingsLinksBinding;
import app.ui.binding.ShimmerBinding2;
import app.ui.binding.SimpleLabelBinding;
import app.ui.binding.SingleTextBinding2;
import app.ui.binding.SingleTextBinding3;
import app.ui.binding.StatsBinding;
import app.ui.binding.StatusBannerBinding;
import app.ui.binding.StatusRowBinding;
import app.ui.binding.TextBinding2;
import app.ui.binding.TextFieldBinding;
import app.ui.binding.TextFieldsToolbarBinding;
import app.ui.binding.TitleBinding;
import app.ui.binding.TitleRowBinding;
import app.ui.binding.TitleSubtitleCardBinding;
import app.ui.binding.TitleTextBinding;
import app.ui.binding.TitleTextItemBinding;
import app.ui.binding.TitledImageBinding;
import app.ui.binding.ToggleButtonBinding;
import app.ui.binding.ToggleItemBinding;
import app.ui.binding.ToggleRowBinding;
import app.ui.binding.ToggleSectionBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.ToolbarBinding5;
import app.ui.binding.ToolbarLayoutBinding3;
import app.ui.binding.ToolbarLayoutBinding4;
import app.ui.binding.ToolbarListBinding4;
import app.ui.binding.ToolbarListBinding5;
import app.ui.binding.ToolbarListBinding6;
import app.ui.binding.ToolbarListBinding7;
import app.ui.binding.ToolbarListBinding8;
import app.ui.binding.ToolbarRecyclerBinding;
import app.ui.binding.ToolbarScreenBinding;
import app.ui.binding.ToolbarTabBarBinding;
import app.ui.binding.ToolbarTextFieldBinding;
import app.ui.binding.TutorialBinding;
import app.ui.binding.TutorialOverlayBinding;
import app.ui.binding.ViewBindingFull;
import app.ui.binding.VideoItemBinding;

/**
 * Implements the androidx DataBinderMapper contract with no instance state: every table is static,
 * so any number of instances behave the same. Lookups only read the tables once class
 * initialization has finished. Callers can tell two outcomes apart. A null result from
 * getDataBinder means the layout id is not in this class's table. An exception means the id is
 * known but the view does not look like that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by the resource ids held in LayoutIds and valued by this class's own internal numbers 1
   * to 210. SparseIntArray.get returns 0 for a key that was never stored, and no entry below
   * stores 0, so 0 can only mean "not one of these layouts". The internalId > 0 test in both
   * getDataBinder overloads relies on this. The values must stay dense and start at 1, because
   * getDataBinder picks a factory method by dividing internalId - 1 by 50.
   */
  private static final SparseIntArray resourceToLayoutId;

  static {
    // The initial capacity of 210 equals the number of put calls that follow, so the array is
    // sized once during class initialization. Each number given out here must agree with exactly
    // one case label in exactly one factory method, and with the tag that case tests. A number
    // with no matching case reaches a factory method, falls through its switch and returns null,
    // as if the layout were unknown.
    resourceToLayoutId = new SparseIntArray(210);
    // Worked entry: the resource id in LayoutIds.accountCheckboxItem maps to internal number 1.
    // getDataBinder then computes (1 - 1) / 50 = 0 and calls createFirstBatchBinding. There, case
    // 1 accepts only the tag layout/account_checkbox_item_0 and builds a LabeledIconBinding from
    // it.
    resourceToLayoutId.put(LayoutIds.accountCheckboxItem, 1);

    resourceToLayoutId.put(LayoutIds.accountDetailsActivity, 2);

    resourceToLayoutId.put(LayoutIds.accountDetailsProfessionSelection, 3);

    resourceToLayoutId.put(LayoutIds.accountForgotPasswordActivity, 4);

    resourceToLayoutId.put(LayoutIds.accountLoginActivity, 5);

    resourceToLayoutId.put(LayoutIds.accountSignupActivity, 6);

    resourceToLayoutId.put(LayoutIds.commonAppRatingDialog, 7);

    resourceToLayoutId.put(LayoutIds.commonBulletView, 8);

    resourceToLayoutId.put(LayoutIds.commonButtonCardviewLabel, 9);

    resourceToLayoutId.put(LayoutIds.commonChoicesDialog, 10);

    resourceToLayoutId.put(LayoutIds.commonConfirmationDialog, 11);

    resourceToLayoutId.put(LayoutIds.commonDeleteButton, 12);

    resourceToLayoutId.put(LayoutIds.commonDialogBorderedButton, 13);

    resourceToLayoutId.put(LayoutIds.commonDialogDeleteButton, 14);

    resourceToLayoutId.put(LayoutIds.commonDialogLabeledSingleLineTextfield, 15);

    resourceToLayoutId.put(LayoutIds.commonDropdownPickerDialog, 16);

    resourceToLayoutId.put(LayoutIds.commonEmptyView, 17);

    resourceToLayoutId.put(LayoutIds.commonErrorDialog, 18);

    resourceToLayoutId.put(LayoutIds.commonFloatingButtonPickerCloseItem, 19);

    resourceToLayoutId.put(LayoutIds.commonFloatingButtonPickerDialog, 20);

    resourceToLayoutId.put(LayoutIds.commonFloatingButtonPickerItem, 21);

    resourceToLayoutId.put(LayoutIds.commonInfoDialog, 22);

    resourceToLayoutId.put(LayoutIds.commonLabeledMultiLineTextfield, 23);

    resourceToLayoutId.put(LayoutIds.commonLabeledSingleLineTextfield, 24);

    resourceToLayoutId.put(LayoutIds.commonLoadingButton, 25);

    resourceToLayoutId.put(LayoutIds.commonLoadingDialog, 26);

    resourceToLayoutId.put(LayoutIds.commonMetricImperialDimensionView, 27);

    resourceToLayoutId.put(LayoutIds.commonPasswordTextfield, 28);

    resourceToLayoutId.put(LayoutIds.commonPickerDialog, 29);

    resourceToLayoutId.put(LayoutIds.commonPickerDialogItem, 30);

    resourceToLayoutId.put(LayoutIds.commonRoundedCornerButton, 31);

    resourceToLayoutId.put(LayoutIds.commonSearchToolbar, 32);

    resourceToLayoutId.put(LayoutIds.commonTextContainerActivity, 33);

    resourceToLayoutId.put(LayoutIds.commonToolbar, 34);

    resourceToLayoutId.put(LayoutIds.commonTopTabBarHorizontalItem, 35);

    resourceToLayoutId.put(LayoutIds.commonTopTabBarVerticalItem, 36);

    resourceToLayoutId.put(LayoutIds.dealerDetailsFragment, 37);

    resourceToLayoutId.put(LayoutIds.dealerLocatorCluster, 38);

    resourceToLayoutId.put(LayoutIds.dealerLocatorListItem, 39);

    resourceToLayoutId.put(LayoutIds.dealerLocatorSearchActivity, 40);

    resourceToLayoutId.put(LayoutIds.dealerLocatorSearchSuggestionItem, 41);

    resourceToLayoutId.put(LayoutIds.debugPanelActivity, 42);

    resourceToLayoutId.put(LayoutIds.deleteAccountDialog, 43);

    resourceToLayoutId.put(LayoutIds.estimatorActiveQuestionHeader, 44);

    resourceToLayoutId.put(LayoutIds.estimatorActivity, 45);

    resourceToLayoutId.put(LayoutIds.estimatorAnsweredQuestionHeader, 46);

    resourceToLayoutId.put(LayoutIds.estimatorChoiceAndSkuItem, 47);

    resourceToLayoutId.put(LayoutIds.estimatorChoiceAndSkuSpecificationItem, 48);

    resourceToLayoutId.put(LayoutIds.estimatorChoiceQuantityAndSkuItem, 49);

    // Number 50 is the last one in the first factory method: (50 - 1) / 50 = 49 / 50 = 0 in
    // integer division. The next number, 51, gives 50 / 50 = 1 and belongs to
    // createSecondBatchBinding. Renumbering an entry across such a boundary means moving its case
    // into the neighbouring method as well.
    resourceToLayoutId.put(LayoutIds.estimatorChoiceQuantityCell, 50);

    resourceToLayoutId.put(LayoutIds.estimatorQuestionAnswerCell, 51);

    resourceToLayoutId.put(LayoutIds.estimatorQuestionAnswered, 52);

    resourceToLayoutId.put(LayoutIds.estimatorQuestionDimensions, 53);

    resourceToLayoutId.put(LayoutIds.estimatorQuestionDimensionsItem, 54);

    resourceToLayoutId.put(LayoutIds.estimatorQuestionImageChoiceCell, 55);

    resourceToLayoutId.put(LayoutIds.estimatorQuestionLoading, 56);

    resourceToLayoutId.put(LayoutIds.estimatorQuestionMeasurementInputTextField, 57);

    resourceToLayoutId.put(LayoutIds.estimatorQuestionMultiSkuQuantity, 58);

    resourceToLayoutId.put(LayoutIds.estimatorQuestionMultichoiceQuantityActive, 59);

    resourceToLayoutId.put(LayoutIds.estimatorQuestionMultipleChoiceActive, 60);

    resourceToLayoutId.put(LayoutIds.estimatorQuestionSingleChoiceSku, 61);

    // Internal numbers follow the order of these put calls, not any ordering of the LayoutIds
    // values themselves. The resource ids can be arbitrary large integers, and the sparse array
    // maps each one to its small sequential number.
    resourceToLayoutId.put(LayoutIds.listPickerView, 62);

    resourceToLayoutId.put(LayoutIds.loginDialog, 63);

    resourceToLayoutId.put(LayoutIds.mainTabDealerLocatorFragment, 64);

    resourceToLayoutId.put(LayoutIds.mainTabHomeDealerLocatorSection, 65);

    resourceToLayoutId.put(LayoutIds.mainTabHomeFragment, 66);

    resourceToLayoutId.put(LayoutIds.mainTabHomeProductSection, 67);

    resourceToLayoutId.put(LayoutIds.mainTabHomeProjectSection, 68);

    resourceToLayoutId.put(LayoutIds.mainTabHomeProjectSectionEmpty, 69);

    resourceToLayoutId.put(LayoutIds.mainTabHomeProjectSectionItem, 70);

    resourceToLayoutId.put(LayoutIds.mainTabProductsFragment, 71);

    resourceToLayoutId.put(LayoutIds.mainTabProductsPromotionalContentItem, 72);

    resourceToLayoutId.put(LayoutIds.mainTabProductsPromotionalContentLoading, 73);

    resourceToLayoutId.put(LayoutIds.mainTabProjectsEmptyView, 74);

    resourceToLayoutId.put(LayoutIds.mainTabProjectsFiltersDialog, 75);

    resourceToLayoutId.put(LayoutIds.mainTabProjectsFiltersEmptyView, 76);

    resourceToLayoutId.put(LayoutIds.mainTabProjectsFiltersListItem, 77);

    resourceToLayoutId.put(LayoutIds.mainTabProjectsFragment, 78);

    resourceToLayoutId.put(LayoutIds.mainTabProjectsListContainer, 79);

    resourceToLayoutId.put(LayoutIds.mainTabProjectsListItem, 80);

    resourceToLayoutId.put(LayoutIds.mainTabProjectsManageProjectsTools, 81);

    resourceToLayoutId.put(LayoutIds.mainTabProjectsManageProjectsTutorial, 82);

    resourceToLayoutId.put(LayoutIds.mainTabSettingsFragment, 83);

    resourceToLayoutId.put(LayoutIds.mainTabsActivity, 84);

    resourceToLayoutId.put(LayoutIds.mainTabsBottomNavigation, 85);

    resourceToLayoutId.put(LayoutIds.mainTabsBottomNavigationItem, 86);

    resourceToLayoutId.put(LayoutIds.multiEstimatorChoiceDialog, 87);

    resourceToLayoutId.put(LayoutIds.multiEstimatorChoiceDialogItem, 88);

    resourceToLayoutId.put(LayoutIds.planActivity, 89);

    resourceToLayoutId.put(LayoutIds.planAddObjectCategoryActivity, 90);

    resourceToLayoutId.put(LayoutIds.planAddObjectCategoryItem, 91);

    resourceToLayoutId.put(LayoutIds.planAddObjectSpecificationItem, 92);

    resourceToLayoutId.put(LayoutIds.planAddObjectSpecificationsActivity, 93);

    resourceToLayoutId.put(LayoutIds.planChangesDialog, 94);

    resourceToLayoutId.put(LayoutIds.planCreationArOptionMenu, 95);

    resourceToLayoutId.put(LayoutIds.planCreationArRoomMeasurementsActivity, 96);

    resourceToLayoutId.put(LayoutIds.planCreationArRoomMeasurementsOverlay, 97);

    resourceToLayoutId.put(LayoutIds.planCreationArTutorialContentPage, 98);

    resourceToLayoutId.put(LayoutIds.planCreationArTutorialDialog, 99);

    // Number 100 closes the second factory method, because (100 - 1) / 50 = 1. Number 101 on the
    // next entry gives 100 / 50 = 2 and moves to createThirdBatchBinding.
    resourceToLayoutId.put(LayoutIds.planEditDoorDirectionToggleSection, 100);

    resourceToLayoutId.put(LayoutIds.planEditFooterSection, 101);

    resourceToLayoutId.put(LayoutIds.planEditResizeControlView, 102);

    // Number 103 is one of three entries, with 108 and 110, whose binding class also appears in
    // the View[] overload of getDataBinder. Renumbering any of these three means updating that
    // switch too, or the array path would return null for them.
    resourceToLayoutId.put(LayoutIds.planEditRotationControlView, 103);

    resourceToLayoutId.put(LayoutIds.planEditWallResizeControlView, 104);

    resourceToLayoutId.put(LayoutIds.planFooterButton, 105);

    resourceToLayoutId.put(LayoutIds.planHeatOptionsDialog, 106);

    resourceToLayoutId.put(LayoutIds.planHeatOptionsToggleItem, 107);

    // Number 108 is the second of the three layouts that both getDataBinder overloads accept. Its
    // factory case wraps the single root in an array.
    resourceToLayoutId.put(LayoutIds.planMeasurementUnitEditText, 108);

    resourceToLayoutId.put(LayoutIds.planOptionsToggleSection, 109);

    // Number 110 is the last of the three array-capable layouts. It lies in the same factory
    // method as 103 and 108, since (110 - 1) / 50 = 2.
    resourceToLayoutId.put(LayoutIds.planSnackbarView, 110);

    resourceToLayoutId.put(LayoutIds.planTutorial, 111);

    resourceToLayoutId.put(LayoutIds.planView, 112);

    resourceToLayoutId.put(LayoutIds.productCategoryDetailsFragment, 113);

    resourceToLayoutId.put(LayoutIds.productCategoryItem, 114);

    resourceToLayoutId.put(LayoutIds.productCategoryListContainer, 115);

    resourceToLayoutId.put(LayoutIds.productCertificationsActivity, 116);

    resourceToLayoutId.put(LayoutIds.productCertificationsCertificationItem, 117);

    resourceToLayoutId.put(LayoutIds.productCertificationsGroupItem, 118);

    resourceToLayoutId.put(LayoutIds.productConfigurator, 119);

    resourceToLayoutId.put(LayoutIds.productConfiguratorFragment, 120);

    resourceToLayoutId.put(LayoutIds.productConfiguratorItemImage, 121);

    resourceToLayoutId.put(LayoutIds.productConfiguratorItemRound, 122);

    resourceToLayoutId.put(LayoutIds.productConfiguratorItemSquare, 123);

    resourceToLayoutId.put(LayoutIds.productConfiguratorSection, 124);

    resourceToLayoutId.put(LayoutIds.productConfiguratorSummary, 125);

    resourceToLayoutId.put(LayoutIds.productDescriptionActivity, 126);

    resourceToLayoutId.put(LayoutIds.productDetailsActivity, 127);

    resourceToLayoutId.put(LayoutIds.productDownloadsActivity, 128);

    resourceToLayoutId.put(LayoutIds.productDownloadsItem, 129);

    resourceToLayoutId.put(LayoutIds.productDownloadsSectionItem, 130);

    resourceToLayoutId.put(LayoutIds.productFaqActivity, 131);

    resourceToLayoutId.put(LayoutIds.productFaqItem, 132);

    // Number 133 is the one internal number reached by two different root tags: the default layout
    // and a layout-w600dp variant of it. This table maps by resource id, and both variants share
    // this single id, so one entry serves both. The tag decides the binding class later, in
    // createThirdBatchBinding.
    resourceToLayoutId.put(LayoutIds.productImagesRecyclerView, 133);

    resourceToLayoutId.put(LayoutIds.productInformation, 134);

    resourceToLayoutId.put(LayoutIds.productInformationAccessoriesSection, 135);

    resourceToLayoutId.put(LayoutIds.productInformationAccessoriesSectionItem, 136);

    resourceToLayoutId.put(LayoutIds.productInformationFragment, 137);

    resourceToLayoutId.put(LayoutIds.productInformationImageItem, 138);

    resourceToLayoutId.put(LayoutIds.productInformationRelatedProductsSection, 139);

    resourceToLayoutId.put(LayoutIds.productInformationRelatedProductsSectionItem, 140);

    resourceToLayoutId.put(LayoutIds.productInformationRow, 141);

    resourceToLayoutId.put(LayoutIds.productInformationVideoSection, 142);

    resourceToLayoutId.put(LayoutIds.productInformationVideoSectionItem, 143);

    resourceToLayoutId.put(LayoutIds.productLearnMoreActivity, 144);

    resourceToLayoutId.put(LayoutIds.productListBreadcrumbItem, 145);

    resourceToLayoutId.put(LayoutIds.productListContainer, 146);

    resourceToLayoutId.put(LayoutIds.productListFragment, 147);

    resourceToLayoutId.put(LayoutIds.productListHeaderItem, 148);

    resourceToLayoutId.put(LayoutIds.productListProductItem, 149);

    // Number 150 closes the third factory method, because (150 - 1) / 50 = 2. Number 151 gives 150
    // / 50 = 3 and starts createFourthBatchBinding.
    resourceToLayoutId.put(LayoutIds.productSearchActivity, 150);

    resourceToLayoutId.put(LayoutIds.productSearchAddToProjectActivity, 151);

    resourceToLayoutId.put(LayoutIds.productSearchHeaderItem, 152);

    resourceToLayoutId.put(LayoutIds.productSearchItem, 153);

    resourceToLayoutId.put(LayoutIds.projectClientInformation, 154);

    resourceToLayoutId.put(LayoutIds.projectClientInformationContainer, 155);

    resourceToLayoutId.put(LayoutIds.projectEditClientInformationActivity, 156);

    resourceToLayoutId.put(LayoutIds.projectEditDimensions, 157);

    resourceToLayoutId.put(LayoutIds.projectEditDimensionsItem, 158);

    resourceToLayoutId.put(LayoutIds.projectFolderActivity, 159);

    resourceToLayoutId.put(LayoutIds.projectNotes, 160);

    resourceToLayoutId.put(LayoutIds.projectProductListActivity, 161);

    resourceToLayoutId.put(LayoutIds.projectProductListAddedDiclaimerSection, 162);

    resourceToLayoutId.put(LayoutIds.projectProductListAddedProductHeader, 163);

    resourceToLayoutId.put(LayoutIds.projectProductListAddedProductItem, 164);

    resourceToLayoutId.put(LayoutIds.projectProductListAddedProductItemQuantitySelection, 165);

    resourceToLayoutId.put(LayoutIds.projectProductListCostSummaryContainer, 166);

    resourceToLayoutId.put(LayoutIds.projectProductListDetailsActivity, 167);

    resourceToLayoutId.put(LayoutIds.projectProductListEmptyView, 168);

    resourceToLayoutId.put(LayoutIds.projectQuickEditNameDialog, 169);

    resourceToLayoutId.put(LayoutIds.projectRoomActivity, 170);

    resourceToLayoutId.put(LayoutIds.projectRoomAreaHeader, 171);

    resourceToLayoutId.put(LayoutIds.projectRoomAreaHeaderItem, 172);

    resourceToLayoutId.put(LayoutIds.projectRoomConfigurationActivity, 173);

    resourceToLayoutId.put(LayoutIds.projectRoomConfigurationQuestionChoiceItem, 174);

    resourceToLayoutId.put(LayoutIds.projectRoomConfigurationQuestionDetailsActivity, 175);

    resourceToLayoutId.put(LayoutIds.projectRoomConfigurationQuestionItem, 176);

    resourceToLayoutId.put(LayoutIds.projectRoomOptionItem, 177);

    resourceToLayoutId.put(LayoutIds.projectRoomOptionItemButton, 178);

    resourceToLayoutId.put(LayoutIds.projectRoomOptionSection, 179);

    resourceToLayoutId.put(LayoutIds.projectRoomPhotoGalleryActivity, 180);

    resourceToLayoutId.put(LayoutIds.projectRoomPhotoGalleryItem, 181);

    resourceToLayoutId.put(LayoutIds.projectRoomPhotoListActivity, 182);

    resourceToLayoutId.put(LayoutIds.projectRoomPhotoListItem, 183);

    resourceToLayoutId.put(LayoutIds.projectRoomPhotosSection, 184);

    resourceToLayoutId.put(LayoutIds.projectRoomPhotosSectionEmptyView, 185);

    resourceToLayoutId.put(LayoutIds.projectRoomPhotosSectionItem, 186);

    resourceToLayoutId.put(LayoutIds.projectRoomPlanOptionsActivity, 187);

    resourceToLayoutId.put(LayoutIds.projectRoomPlanSection, 188);

    resourceToLayoutId.put(LayoutIds.projectRoomPlanSectionItem, 189);

    resourceToLayoutId.put(LayoutIds.projectRoomProductSection, 190);

    resourceToLayoutId.put(LayoutIds.projectRoomProductSectionItem, 191);

    resourceToLayoutId.put(LayoutIds.projectRoomRecommendedProductButton, 192);

    resourceToLayoutId.put(LayoutIds.projectRoomRecommendedProductHeaderTitle, 193);

    resourceToLayoutId.put(LayoutIds.projectRoomRecommendedProductItem, 194);

    resourceToLayoutId.put(LayoutIds.projectRoomRecommendedProductsActivity, 195);

    resourceToLayoutId.put(LayoutIds.projectRoomRecommendedProductsSection, 196);

    resourceToLayoutId.put(LayoutIds.projectRoomStatusActivity, 197);

    resourceToLayoutId.put(LayoutIds.projectRoomStatusItem, 198);

    resourceToLayoutId.put(LayoutIds.projectShareView, 199);

    // Number 200 closes the fourth factory method, because (200 - 1) / 50 = 3. The fifth method
    // starts at 201, since 200 / 50 = 4.
    resourceToLayoutId.put(LayoutIds.settingsAccountSection, 200);

    resourceToLayoutId.put(LayoutIds.settingsLinkItem, 201);

    resourceToLayoutId.put(LayoutIds.settingsLinkSection, 202);

    resourceToLayoutId.put(LayoutIds.settingsLogoSection, 203);

    // The field name here does not match the spelling of the tag that case 204 and the tag table
    // pair with this layout. The three tables are tied together by this LayoutIds field and the
    // number 204, not by the name, so the tag string in case 204 and in InnerLayoutIdLookup must
    // stay identical to each other.
    resourceToLayoutId.put(LayoutIds.settingsDeveloperSection, 204);

    resourceToLayoutId.put(LayoutIds.settingsRegionSelectionActivity, 205);

    resourceToLayoutId.put(LayoutIds.settingsRegionSelectionLocaleItem, 206);

    resourceToLayoutId.put(LayoutIds.settingsSettingsSection, 207);

    resourceToLayoutId.put(LayoutIds.toggleSection, 208);

    resourceToLayoutId.put(LayoutIds.tutorialInstructionsBox, 209);

    // Number 210 is the largest one: (210 - 1) / 50 = 4 selects createFifthBatchBinding, which is
    // why that method holds only ten cases. A new layout taking 211 would still divide to 4 and
    // belong there. Number 251 would give 250 / 50 = 5, and getDataBinder has no case for that
    // quotient.
    resourceToLayoutId.put(LayoutIds.tutorialToolbar, 210);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Callers pass a number already looked up and a
   * tag already checked to be non-null. Each case calls equals on a string literal with the tag,
   * so a tag of any type other than an exactly matching String fails the test and leads to the
   * throw. A number outside 1 to 50 matches no case and falls through to the final return null.
   */
  private final ViewDataBinding createFirstBatchBinding(DataBindingComponent bindingComponent, View v,
      int internalId, Object tag) {
    switch(internalId) {
      case  1: {
        // The expected tag is the folder name layout, a slash, the layout name and the suffix _0,
        // compared as one whole string. A root view tagged layout/account_checkbox_item_0 passes,
        // while the same name without the suffix or with another folder does not.
        if ("layout/account_checkbox_item_0".equals(tag)) {
          // The binding class names do not follow the layout names, so each case is the only
          // record here of which class a layout gets. Number 1 builds a LabeledIconBinding, and
          // code that casts the result of getDataBinder has to use the class given in its case.
          return new LabeledIconBinding(bindingComponent, v);
        }
        // A known layout with a wrong tag throws instead of returning null, because getDataBinder
        // uses null to mean "layout not handled here". The message appends the received tag by
        // string concatenation, so a tag of another type is shown through its toString.
        throw new IllegalArgumentException("The tag for account_checkbox_item is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/account_details_activity_0".equals(tag)) {
          return new AccountDetailsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for account_details_activity is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/account_details_profession_selection_0".equals(tag)) {
          // Number 3 builds a PlanDetailBinding even though the layout concerns profession
          // selection. Here too, the case, not the class name, decides the type of the result.
          return new PlanDetailBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for account_details_profession_selection is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/account_forgot_password_activity_0".equals(tag)) {
          return new ToolbarTextFieldBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for account_forgot_password_activity is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/account_login_activity_0".equals(tag)) {
          return new FormBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for account_login_activity is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/account_signup_activity_0".equals(tag)) {
          return new AccountDetailsBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for account_signup_activity is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/common_app_rating_dialog_0".equals(tag)) {
          return new RatingDialogBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_app_rating_dialog is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/common_bullet_view_0".equals(tag)) {
          return new ImageTextBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_bullet_view is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/common_button_cardview_label_0".equals(tag)) {
          return new ActionButtonBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_button_cardview_label is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/common_choices_dialog_0".equals(tag)) {
          return new TitleRowBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_choices_dialog is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/common_confirmation_dialog_0".equals(tag)) {
          return new StatsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_confirmation_dialog is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/common_delete_button_0".equals(tag)) {
          return new DialogBinding4(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_delete_button is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/common_dialog_bordered_button_0".equals(tag)) {
          return new ItemTitleBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_dialog_bordered_button is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/common_dialog_delete_button_0".equals(tag)) {
          return new TitleTextBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_dialog_delete_button is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/common_dialog_labeled_single_line_textfield_0".equals(tag)) {
          return new LabeledFieldBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_dialog_labeled_single_line_textfield is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/common_dropdown_picker_dialog_0".equals(tag)) {
          return new ListPickerBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_dropdown_picker_dialog is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/common_empty_view_0".equals(tag)) {
          return new LabelledRowBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_empty_view is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/common_error_dialog_0".equals(tag)) {
          return new DialogBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_error_dialog is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/common_floating_button_picker_close_item_0".equals(tag)) {
          return new FabBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_floating_button_picker_close_item is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/common_floating_button_picker_dialog_0".equals(tag)) {
          return new ContainerBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_floating_button_picker_dialog is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/common_floating_button_picker_item_0".equals(tag)) {
          // Classes with an Impl suffix, such as FloatingActionBindingImpl here, are constructed
          // in the same way as the others, from the component and the single root view. Nothing in
          // the mapper treats them differently.
          return new FloatingActionBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_floating_button_picker_item is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/common_info_dialog_0".equals(tag)) {
          return new ViewBindingFull(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_info_dialog is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/common_labeled_multi_line_textfield_0".equals(tag)) {
          return new LabeledEditBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_labeled_multi_line_textfield is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/common_labeled_single_line_textfield_0".equals(tag)) {
          return new LabeledFieldBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_labeled_single_line_textfield is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/common_loading_button_0".equals(tag)) {
          return new ProgressItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_loading_button is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/common_loading_dialog_0".equals(tag)) {
          return new FrameBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_loading_dialog is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/common_metric_imperial_dimension_view_0".equals(tag)) {
          return new LabeledFieldsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_metric_imperial_dimension_view is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/common_password_textfield_0".equals(tag)) {
          return new LabeledTextFieldBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_password_textfield is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/common_picker_dialog_0".equals(tag)) {
          return new ChoicesBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_picker_dialog is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/common_picker_dialog_item_0".equals(tag)) {
          return new SelectableButtonBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_picker_dialog_item is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/common_rounded_corner_button_0".equals(tag)) {
          return new CardBinding5(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_rounded_corner_button is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/common_search_toolbar_0".equals(tag)) {
          return new ImageEditorBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_search_toolbar is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/common_text_container_activity_0".equals(tag)) {
          return new ToolbarBinding5(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_text_container_activity is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/common_toolbar_0".equals(tag)) {
          return new CardActionsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_toolbar is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/common_top_tab_bar_horizontal_item_0".equals(tag)) {
          return new ButtonItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_top_tab_bar_horizontal_item is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/common_top_tab_bar_vertical_item_0".equals(tag)) {
          return new ToggleButtonBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for common_top_tab_bar_vertical_item is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/dealer_details_fragment_0".equals(tag)) {
          return new CardLayoutBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for dealer_details_fragment is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/dealer_locator_cluster_0".equals(tag)) {
          return new LabelBinding4(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for dealer_locator_cluster is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/dealer_locator_list_item_0".equals(tag)) {
          return new ItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for dealer_locator_list_item is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/dealer_locator_search_activity_0".equals(tag)) {
          return new SearchResultsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for dealer_locator_search_activity is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/dealer_locator_search_suggestion_item_0".equals(tag)) {
          return new IconRowBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for dealer_locator_search_suggestion_item is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/debug_panel_activity_0".equals(tag)) {
          return new ButtonPanelBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for debug_panel_activity is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/delete_account_dialog_0".equals(tag)) {
          return new MessageDialogBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for delete_account_dialog is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/estimator_active_question_header_0".equals(tag)) {
          return new QuestionBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_active_question_header is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/estimator_activity_0".equals(tag)) {
          return new ProductsToolbarBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_activity is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/estimator_answered_question_header_0".equals(tag)) {
          return new QuestionBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_answered_question_header is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/estimator_choice_and_sku_item_0".equals(tag)) {
          return new ItemEstimatorBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_choice_and_sku_item is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/estimator_choice_and_sku_specification_item_0".equals(tag)) {
          return new PriceLabelBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_choice_and_sku_specification_item is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/estimator_choice_quantity_and_sku_item_0".equals(tag)) {
          return new EstimatorChoiceListBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_choice_quantity_and_sku_item is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/estimator_choice_quantity_cell_0".equals(tag)) {
          // Case 50 is the last label this method can receive: getDataBinder sends 51 to the next
          // method. If this label were changed without changing the table entry, the number would
          // still arrive here, match nothing and return null.
          return new AddedProductBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_choice_quantity_cell is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside this method's cases. getDataBinder never routes such a
    // number here as long as the case labels, the table values and the division by 50 agree.
    return null;
  }

  /**
   * Same contract as createFirstBatchBinding, for numbers 51 to 100. Worked route:
   * main_tab_home_fragment is number 66, and (66 - 1) / 50 = 1 brings it here. Its tag
   * layout/main_tab_home_fragment_0 then yields a MainTabHomeBinding, and any other tag on that
   * root throws.
   */
  private final ViewDataBinding createSecondBatchBinding(DataBindingComponent bindingComponent,
      View v, int internalId, Object tag) {
    switch(internalId) {
      case  51: {
        // Number 51 is the first label of this method and sits at the start of the second block of
        // fifty in resourceToLayoutId. A SingleTextBinding3 is built only for the exact tag below.
        if ("layout/estimator_question_answer_cell_0".equals(tag)) {
          return new SingleTextBinding3(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_question_answer_cell is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/estimator_question_answered_0".equals(tag)) {
          return new EstimatorListBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_question_answered is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/estimator_question_dimensions_0".equals(tag)) {
          return new EstimatorQuestionBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_question_dimensions is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/estimator_question_dimensions_item_0".equals(tag)) {
          return new SectionBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_question_dimensions_item is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/estimator_question_image_choice_cell_0".equals(tag)) {
          return new EstimatorChoiceBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_question_image_choice_cell is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/estimator_question_loading_0".equals(tag)) {
          return new ConstraintContainerBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_question_loading is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/estimator_question_measurement_input_text_field_0".equals(tag)) {
          return new MeasurementFieldBinding3(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_question_measurement_input_text_field is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/estimator_question_multi_sku_quantity_0".equals(tag)) {
          return new ChoiceListBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_question_multi_sku_quantity is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/estimator_question_multichoice_quantity_active_0".equals(tag)) {
          return new ChoiceListBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_question_multichoice_quantity_active is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/estimator_question_multiple_choice_active_0".equals(tag)) {
          return new QuestionChoiceBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_question_multiple_choice_active is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/estimator_question_single_choice_sku_0".equals(tag)) {
          return new QuestionBinding3(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for estimator_question_single_choice_sku is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/list_picker_view_0".equals(tag)) {
          return new ActionRowBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for list_picker_view is invalid. Received: " + tag);
      }
      case  63: {
        // Number 63 pairs the login dialog with FormLayoutBinding. Like every case, it passes the
        // component and the view through to the constructor unchanged.
        if ("layout/login_dialog_0".equals(tag)) {
          return new FormLayoutBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for login_dialog is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/main_tab_dealer_locator_fragment_0".equals(tag)) {
          return new LocatorListBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_dealer_locator_fragment is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/main_tab_home_dealer_locator_section_0".equals(tag)) {
          return new DetailBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_home_dealer_locator_section is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/main_tab_home_fragment_0".equals(tag)) {
          // One of the few cases where the class name follows the layout name. Even so, the tag
          // must still match exactly before the constructor runs.
          return new MainTabHomeBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_home_fragment is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/main_tab_home_product_section_0".equals(tag)) {
          return new ListScreenBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_home_product_section is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/main_tab_home_project_section_0".equals(tag)) {
          return new ProjectSectionBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_home_project_section is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/main_tab_home_project_section_empty_0".equals(tag)) {
          return new TitledImageBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_home_project_section_empty is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/main_tab_home_project_section_item_0".equals(tag)) {
          return new ItemBinding3(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_home_project_section_item is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/main_tab_products_fragment_0".equals(tag)) {
          return new ProductCategoryBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_products_fragment is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/main_tab_products_promotional_content_item_0".equals(tag)) {
          return new CardBinding3(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_products_promotional_content_item is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/main_tab_products_promotional_content_loading_0".equals(tag)) {
          return new ShimmerBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_products_promotional_content_loading is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/main_tab_projects_empty_view_0".equals(tag)) {
          return new DetailRowBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_projects_empty_view is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/main_tab_projects_filters_dialog_0".equals(tag)) {
          return new TitleSubtitleCardBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_projects_filters_dialog is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/main_tab_projects_filters_empty_view_0".equals(tag)) {
          return new LabelBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_projects_filters_empty_view is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/main_tab_projects_filters_list_item_0".equals(tag)) {
          return new ActionRowBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_projects_filters_list_item is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/main_tab_projects_fragment_0".equals(tag)) {
          return new MainTabProjectsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_projects_fragment is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/main_tab_projects_list_container_0".equals(tag)) {
          return new HiddenListBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_projects_list_container is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/main_tab_projects_list_item_0".equals(tag)) {
          // Number 80 lies mid-batch: (80 - 1) / 50 = 1. Its list-item root gets a CardBinding4.
          return new CardBinding4(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_projects_list_item is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/main_tab_projects_manage_projects_tools_0".equals(tag)) {
          return new PlanFooterBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_projects_manage_projects_tools is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/main_tab_projects_manage_projects_tutorial_0".equals(tag)) {
          return new TutorialOverlayBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_projects_manage_projects_tutorial is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/main_tab_settings_fragment_0".equals(tag)) {
          return new ToolbarLayoutBinding3(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tab_settings_fragment is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/main_tabs_activity_0".equals(tag)) {
          return new MainTabsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tabs_activity is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/main_tabs_bottom_navigation_0".equals(tag)) {
          return new MainTabsBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tabs_bottom_navigation is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/main_tabs_bottom_navigation_item_0".equals(tag)) {
          return new ItemBinding5(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for main_tabs_bottom_navigation_item is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/multi_estimator_choice_dialog_0".equals(tag)) {
          return new MessageChoicesBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for multi_estimator_choice_dialog is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/multi_estimator_choice_dialog_item_0".equals(tag)) {
          return new ProfileItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for multi_estimator_choice_dialog_item is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/plan_activity_0".equals(tag)) {
          return new ToolbarLayoutBinding4(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_activity is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/plan_add_object_category_activity_0".equals(tag)) {
          return new ToolbarListBinding8(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_add_object_category_activity is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/plan_add_object_category_item_0".equals(tag)) {
          return new CardBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_add_object_category_item is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/plan_add_object_specification_item_0".equals(tag)) {
          return new SectionHeaderBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_add_object_specification_item is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/plan_add_object_specifications_activity_0".equals(tag)) {
          return new ProductDetailBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_add_object_specifications_activity is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/plan_changes_dialog_0".equals(tag)) {
          return new BannerBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_changes_dialog is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/plan_creation_ar_option_menu_0".equals(tag)) {
          return new StatusRowBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_creation_ar_option_menu is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/plan_creation_ar_room_measurements_activity_0".equals(tag)) {
          return new PlanCreationArRoomBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_creation_ar_room_measurements_activity is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/plan_creation_ar_room_measurements_overlay_0".equals(tag)) {
          return new PlanCreationBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_creation_ar_room_measurements_overlay is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/plan_creation_ar_tutorial_content_page_0".equals(tag)) {
          return new ItemRowBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_creation_ar_tutorial_content_page is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/plan_creation_ar_tutorial_dialog_0".equals(tag)) {
          return new ArticleDetailBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_creation_ar_tutorial_dialog is invalid. Received: " + tag);
      }
      case  100: {
        // Case 100 is the last label this method can receive, and number 101 already belongs to
        // createThirdBatchBinding. The door-direction toggle section builds an ActionPairBinding.
        if ("layout/plan_edit_door_direction_toggle_section_0".equals(tag)) {
          return new ActionPairBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_edit_door_direction_toggle_section is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 51 to 100, which getDataBinder's routing does not produce
    // while the tables agree.
    return null;
  }

  /**
   * Numbers 101 to 150. Three cases here, 103, 108 and 110, wrap the single root in a one-element
   * array, because their binding classes are constructed from a View[]. All other cases pass the
   * view itself. Number 133 is the only case that tests two tags.
   */
  private final ViewDataBinding createThirdBatchBinding(DataBindingComponent bindingComponent, View v,
      int internalId, Object tag) {
    switch(internalId) {
      case  101: {
        if ("layout/plan_edit_footer_section_0".equals(tag)) {
          return new PlanFooterBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_edit_footer_section is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/plan_edit_resize_control_view_0".equals(tag)) {
          return new MeasurementFormBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_edit_resize_control_view is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/plan_edit_rotation_control_view_0".equals(tag)) {
          // new View[]{v} gives the RotationSliderBinding constructor the same parameter shape it
          // receives from the View[] overload of getDataBinder, so both entry points reach one
          // constructor. When it is called from here, the array holds exactly one element, the
          // root that was checked.
          return new RotationSliderBinding(bindingComponent, new View[]{v});
        }
        throw new IllegalArgumentException("The tag for plan_edit_rotation_control_view is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/plan_edit_wall_resize_control_view_0".equals(tag)) {
          return new DimensionInputBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_edit_wall_resize_control_view is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/plan_footer_button_0".equals(tag)) {
          // Number 105, the footer button, builds a ToggleItemBinding. It has a plain single-view
          // constructor, like its neighbours apart from 103, 108 and 110.
          return new ToggleItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_footer_button is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/plan_heat_options_dialog_0".equals(tag)) {
          return new PlanHeatBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_heat_options_dialog is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/plan_heat_options_toggle_item_0".equals(tag)) {
          return new ListItemSwitchBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_heat_options_toggle_item is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/plan_measurement_unit_edit_text_0".equals(tag)) {
          // Same one-element wrapping as case 103. Through the View[] overload, number 108 can
          // receive however many roots its caller supplies.
          return new MeasurementFieldBinding2(bindingComponent, new View[]{v});
        }
        throw new IllegalArgumentException("The tag for plan_measurement_unit_edit_text is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/plan_options_toggle_section_0".equals(tag)) {
          return new ToggleSectionBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_options_toggle_section is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/plan_snackbar_view_0".equals(tag)) {
          // Third and last wrapped case, after 103 and 108. ElevatedTextBinding is built from an
          // array whether the view comes alone from here or as an array from the other overload.
          return new ElevatedTextBinding(bindingComponent, new View[]{v});
        }
        throw new IllegalArgumentException("The tag for plan_snackbar_view is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/plan_tutorial_0".equals(tag)) {
          return new TutorialBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_tutorial is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/plan_view_0".equals(tag)) {
          // Number 112, plan_view, is the only layout that builds a FloorPlanEditBinding. Routing:
          // (112 - 1) / 50 = 2.
          return new FloorPlanEditBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for plan_view is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/product_category_details_fragment_0".equals(tag)) {
          return new CategoryPageBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_category_details_fragment is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/product_category_item_0".equals(tag)) {
          return new CardItemBinding4(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_category_item is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/product_category_list_container_0".equals(tag)) {
          return new SectionListBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_category_list_container is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/product_certifications_activity_0".equals(tag)) {
          return new ToolbarRecyclerBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_certifications_activity is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/product_certifications_certification_item_0".equals(tag)) {
          return new ImageTitleBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_certifications_certification_item is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/product_certifications_group_item_0".equals(tag)) {
          return new SectionTitleBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_certifications_group_item is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/product_configurator_0".equals(tag)) {
          return new ProductSummaryBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_configurator is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/product_configurator_fragment_0".equals(tag)) {
          return new ConfiguratorBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_configurator_fragment is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/product_configurator_item_image_0".equals(tag)) {
          return new CardItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_configurator_item_image is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/product_configurator_item_round_0".equals(tag)) {
          return new SelectableCardBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_configurator_item_round is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/product_configurator_item_square_0".equals(tag)) {
          return new CardTitleBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_configurator_item_square is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/product_configurator_section_0".equals(tag)) {
          return new HeaderItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_configurator_section is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/product_configurator_summary_0".equals(tag)) {
          return new ItemCardBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_configurator_summary is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/product_description_activity_0".equals(tag)) {
          return new ToolbarBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_description_activity is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/product_details_activity_0".equals(tag)) {
          return new ToolbarTabBarBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_details_activity is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/product_downloads_activity_0".equals(tag)) {
          return new ListToolbarBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_downloads_activity is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/product_downloads_item_0".equals(tag)) {
          return new ItemTitleBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_downloads_item is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/product_downloads_section_item_0".equals(tag)) {
          return new ProjectTitleBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_downloads_section_item is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/product_faq_activity_0".equals(tag)) {
          return new ToolbarListBinding5(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_faq_activity is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/product_faq_item_0".equals(tag)) {
          return new PhotoItemBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_faq_item is invalid. Received: " + tag);
      }
      case  133: {
        // Checked first: a root inflated from the layout-w600dp variant carries this tag and gets
        // an ItemRecyclerBinding. The two tags differ in their folder part, so the order of the
        // two tests does not change which one matches.
        if ("layout-w600dp/product_images_recycler_view_0".equals(tag)) {
          return new ItemRecyclerBinding(bindingComponent, v);
        }
        // The default-folder variant of the same layout id gets an ItemListBinding instead.
        // Callers therefore receive either class for number 133, depending on which resource
        // variant was inflated, and must not assume one concrete type.
        if ("layout/product_images_recycler_view_0".equals(tag)) {
          return new ItemListBinding(bindingComponent, v);
        }
        // Reached only when neither variant's tag matched. The message names the layout without a
        // folder, because the folder is the one part in which the two accepted tags differ.
        throw new IllegalArgumentException("The tag for product_images_recycler_view is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/product_information_0".equals(tag)) {
          return new ProductInformationBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_information is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/product_information_accessories_section_0".equals(tag)) {
          return new ListItemBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_information_accessories_section is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/product_information_accessories_section_item_0".equals(tag)) {
          return new ItemBinding4(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_information_accessories_section_item is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/product_information_fragment_0".equals(tag)) {
          // Number 137 builds a ProductInfoLottieBinding for the product information fragment,
          // routed by (137 - 1) / 50 = 2.
          return new ProductInfoLottieBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_information_fragment is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/product_information_image_item_0".equals(tag)) {
          return new PageHeaderBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_information_image_item is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/product_information_related_products_section_0".equals(tag)) {
          return new ListSectionBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_information_related_products_section is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/product_information_related_products_section_item_0".equals(tag)) {
          return new CardImageBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_information_related_products_section_item is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/product_information_row_0".equals(tag)) {
          return new IconRowBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_information_row is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/product_information_video_section_0".equals(tag)) {
          return new ListBinding5(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_information_video_section is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/product_information_video_section_item_0".equals(tag)) {
          return new VideoItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_information_video_section_item is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/product_learn_more_activity_0".equals(tag)) {
          return new ProductInformationBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_learn_more_activity is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/product_list_breadcrumb_item_0".equals(tag)) {
          return new BreadcrumbBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_list_breadcrumb_item is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/product_list_container_0".equals(tag)) {
          return new RecyclerItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_list_container is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/product_list_fragment_0".equals(tag)) {
          return new ProductListBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_list_fragment is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/product_list_header_item_0".equals(tag)) {
          return new TitleTextItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_list_header_item is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/product_list_product_item_0".equals(tag)) {
          return new CardItemBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_list_product_item is invalid. Received: " + tag);
      }
      case  150: {
        if ("layout/product_search_activity_0".equals(tag)) {
          return new ProductSearchBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_search_activity is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 101 to 150.
    return null;
  }

  /**
   * Numbers 151 to 200. Worked route: project_room_activity is number 170, and (170 - 1) / 50 = 3
   * brings it here. Its tag layout/project_room_activity_0 yields a ProjectDetailBinding.
   */
  private final ViewDataBinding createFourthBatchBinding(DataBindingComponent bindingComponent, View v,
      int internalId, Object tag) {
    switch(internalId) {
      case  151: {
        if ("layout/product_search_add_to_project_activity_0".equals(tag)) {
          return new ProductSearchBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_search_add_to_project_activity is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/product_search_header_item_0".equals(tag)) {
          return new SingleTextBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_search_header_item is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/product_search_item_0".equals(tag)) {
          return new ProductDetailBinding3(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for product_search_item is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/project_client_information_0".equals(tag)) {
          return new ProjectInfoCardBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_client_information is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/project_client_information_container_0".equals(tag)) {
          return new ProfileBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_client_information_container is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/project_edit_client_information_activity_0".equals(tag)) {
          return new TextFieldsToolbarBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_edit_client_information_activity is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/project_edit_dimensions_0".equals(tag)) {
          return new ToolbarListBinding6(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_edit_dimensions is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/project_edit_dimensions_item_0".equals(tag)) {
          // Number 158 builds MeasurementFieldBindingImpl from a single view, unlike the
          // array-built MeasurementFieldBinding2 of number 108. Similar class names do not mean a
          // shared constructor shape.
          return new MeasurementFieldBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_edit_dimensions_item is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/project_folder_activity_0".equals(tag)) {
          return new MainTabProjectsBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_folder_activity is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/project_notes_0".equals(tag)) {
          return new TextFieldBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_notes is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/project_product_list_activity_0".equals(tag)) {
          return new ToolbarListBinding7(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_product_list_activity is invalid. Received: " + tag);
      }
      case  162: {
        // The tag text must match the layout file's name character for character, including its
        // exact spelling, or this case throws even though the number routed correctly. The same
        // string appears in InnerLayoutIdLookup.
        if ("layout/project_product_list_added_diclaimer_section_0".equals(tag)) {
          return new ListItemBinding3(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_product_list_added_diclaimer_section is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/project_product_list_added_product_header_0".equals(tag)) {
          return new ButtonTitleBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_product_list_added_product_header is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/project_product_list_added_product_item_0".equals(tag)) {
          return new CartItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_product_list_added_product_item is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/project_product_list_added_product_item_quantity_selection_0".equals(tag)) {
          return new ImageRowBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_product_list_added_product_item_quantity_selection is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/project_product_list_cost_summary_container_0".equals(tag)) {
          return new DetailTitleBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_product_list_cost_summary_container is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/project_product_list_details_activity_0".equals(tag)) {
          return new ProjectBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_product_list_details_activity is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/project_product_list_empty_view_0".equals(tag)) {
          return new NoticeBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_product_list_empty_view is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/project_quick_edit_name_dialog_0".equals(tag)) {
          return new ArticleDialogBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_quick_edit_name_dialog is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/project_room_activity_0".equals(tag)) {
          return new ProjectDetailBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_activity is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/project_room_area_header_0".equals(tag)) {
          // Case 171 builds the class whose name mentions an item, while the item layout at 172
          // builds a ToggleRowBinding. Follow the case, not the class name, when tracing which
          // binding a screen receives.
          return new ProjectRoomAreaHeaderItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_area_header is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/project_room_area_header_item_0".equals(tag)) {
          return new ToggleRowBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_area_header_item is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/project_room_configuration_activity_0".equals(tag)) {
          return new ToolbarScreenBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_configuration_activity is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/project_room_configuration_question_choice_item_0".equals(tag)) {
          return new ItemCardBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_configuration_question_choice_item is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/project_room_configuration_question_details_activity_0".equals(tag)) {
          return new ChoiceScreenBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_configuration_question_details_activity is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/project_room_configuration_question_item_0".equals(tag)) {
          return new ItemQuestionBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_configuration_question_item is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/project_room_option_item_0".equals(tag)) {
          return new RoomOptionBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_option_item is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/project_room_option_item_button_0".equals(tag)) {
          return new IconTextBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_option_item_button is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/project_room_option_section_0".equals(tag)) {
          return new ProjectRoomOptionsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_option_section is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/project_room_photo_gallery_activity_0".equals(tag)) {
          return new ToolbarListBinding4(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_photo_gallery_activity is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/project_room_photo_gallery_item_0".equals(tag)) {
          return new PhotoItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_photo_gallery_item is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/project_room_photo_list_activity_0".equals(tag)) {
          return new FabListBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_photo_list_activity is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/project_room_photo_list_item_0".equals(tag)) {
          return new ImageBinding3(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_photo_list_item is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/project_room_photos_section_0".equals(tag)) {
          // Number 184, the photos section, builds RoomDetailBindingImpl, reached by (184 - 1) /
          // 50 = 3.
          return new RoomDetailBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_photos_section is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/project_room_photos_section_empty_view_0".equals(tag)) {
          return new CommonButtonCardBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_photos_section_empty_view is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/project_room_photos_section_item_0".equals(tag)) {
          return new ImageBinding4(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_photos_section_item is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/project_room_plan_options_activity_0".equals(tag)) {
          return new PlanOptionsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_plan_options_activity is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/project_room_plan_section_0".equals(tag)) {
          return new PageInfoBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_plan_section is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/project_room_plan_section_item_0".equals(tag)) {
          return new FloorPlanBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_plan_section_item is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/project_room_product_section_0".equals(tag)) {
          return new ProductSectionBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_product_section is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/project_room_product_section_item_0".equals(tag)) {
          return new ButtonItemBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_product_section_item is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/project_room_recommended_product_button_0".equals(tag)) {
          return new SimpleLabelBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_recommended_product_button is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/project_room_recommended_product_header_title_0".equals(tag)) {
          return new TextBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_recommended_product_header_title is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/project_room_recommended_product_item_0".equals(tag)) {
          return new ProductItemBinding3(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_recommended_product_item is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/project_room_recommended_products_activity_0".equals(tag)) {
          return new RecommendedProductsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_recommended_products_activity is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/project_room_recommended_products_section_0".equals(tag)) {
          return new StatusBannerBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_recommended_products_section is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/project_room_status_activity_0".equals(tag)) {
          return new ListToolbarBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_status_activity is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/project_room_status_item_0".equals(tag)) {
          return new ButtonRowBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_room_status_item is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/project_share_view_0".equals(tag)) {
          return new TitleBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for project_share_view is invalid. Received: " + tag);
      }
      case  200: {
        if ("layout/settings_account_section_0".equals(tag)) {
          // Case 200 is the last label here, and 201 moves to the fifth method because 200 / 50 =
          // 4.
          return new SettingsLinksBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for settings_account_section is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 151 to 200.
    return null;
  }

  /**
   * Numbers 201 to 210 only: what remains after four full methods of fifty, 210 - 200 = 10 cases.
   * New numbers up to 250 would still route here. From 251 on, a sixth method and a matching case
   * in getDataBinder's switch would be needed.
   */
  private final ViewDataBinding createFifthBatchBinding(DataBindingComponent bindingComponent, View v,
      int internalId, Object tag) {
    switch(internalId) {
      case  201: {
        if ("layout/settings_link_item_0".equals(tag)) {
          return new ItemRowBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for settings_link_item is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/settings_link_section_0".equals(tag)) {
          return new ItemHeaderBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for settings_link_section is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/settings_logo_section_0".equals(tag)) {
          return new ProductItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for settings_logo_section is invalid. Received: " + tag);
      }
      case  204: {
        // The tag tested for number 204 does not repeat the name of the LayoutIds field that maps
        // to 204. It must equal the tag stored for LayoutIds.settingsDeveloperSection in
        // InnerLayoutIdLookup, or getLayoutId and this case would disagree.
        if ("layout/settings_dralanor_section_0".equals(tag)) {
          return new ImageBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for settings_dralanor_section is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/settings_region_selection_activity_0".equals(tag)) {
          return new ProjectToolbarBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for settings_region_selection_activity is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/settings_region_selection_locale_item_0".equals(tag)) {
          return new ImageTextRowBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for settings_region_selection_locale_item is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/settings_settings_section_0".equals(tag)) {
          return new RoundedCornerDialogBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for settings_settings_section is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/toggle_section_0".equals(tag)) {
          return new DialogButtonsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for toggle_section is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/tutorial_instructions_box_0".equals(tag)) {
          return new DialogBinding3(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for tutorial_instructions_box is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/tutorial_toolbar_0".equals(tag)) {
          // Case 210 is the highest label in the class, matching the last put in
          // resourceToLayoutId.
          return new HeaderDialogBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for tutorial_toolbar is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 201 to 210.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below. A new list and new mapper instances are
    // created on every call, so a caller can keep or change the returned list without affecting
    // this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The list order is the order of these adds, and nothing in this class reads the list again.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Fully qualified names are needed because each of these classes has the same simple name,
    // DataBinderMapperImpl, as this one, and Java cannot import two types with one simple name.
    result.add(new com.dralanor.circumflex.android.DataBinderMapperImpl());
    result.add(new com.dralanor.scratchviewmodel.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one root view. It returns null for a layout id missing from resourceToLayoutId and
   * throws RuntimeException when the id is known but the view has no tag. The factory method
   * throws IllegalArgumentException when the tag does not match. Otherwise it returns a newly
   * constructed binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A missing key yields 0 from SparseIntArray.get, and no stored value is 0, so unknown layouts
    // fail the next test.
    int internalId = resourceToLayoutId.get(layoutId);
    // The tag is read only after the id is found, so views of unknown layouts need no tag at all.
    // For a known id, a null view fails at getTag with a NullPointerException.
    if(internalId > 0) {
      final Object tag = view.getTag();
      // A missing tag is reported here with its own RuntimeException before any factory method is
      // chosen. A tag that is present but wrong is reported later by the factory case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }

      // Layouts are split into batches of 50 per factory method
      switch((internalId - 1) / 50) {
        // Numbers 1 to 50: 1 gives 0 / 50 = 0 and 50 gives 49 / 50 = 0.
        case 0: {
          return createFirstBatchBinding(bindingComponent, view, internalId, tag);
        }
        // Numbers 51 to 100: 51 gives 50 / 50 = 1 and 100 gives 99 / 50 = 1.
        case 1: {
          return createSecondBatchBinding(bindingComponent, view, internalId, tag);
        }
        // Numbers 101 to 150, for example 133 gives 132 / 50 = 2.
        case 2: {
          return createThirdBatchBinding(bindingComponent, view, internalId, tag);
        }
        // Numbers 151 to 200: 151 gives 150 / 50 = 3 and 200 gives 199 / 50 = 3.
        case 3: {
          return createFourthBatchBinding(bindingComponent, view, internalId, tag);
        }
        // Numbers 201 to 210: 210 gives 209 / 50 = 4.
        case 4: {
          return createFifthBatchBinding(bindingComponent, view, internalId, tag);
        }
      }
    }
    // Reached for layout ids missing from the table, and for any number whose quotient has no case
    // above, which would first happen at 251.
    return null;
  }

  /**
   * Array form, for bindings built from several root views. Only numbers 103, 108 and 110 have
   * cases here. Every other known layout, including all those the single-view overload handles,
   * returns null from this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns null before the table is consulted, which guarantees that
    // views[0] below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = resourceToLayoutId.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is checked. The remaining elements of the array go to the
      // constructor without any tag test.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }

      // There is no split into factory methods here: with three cases, the switch uses the
      // internal number directly.
      switch(internalId) {
        case  103: {
          if ("layout/plan_edit_rotation_control_view_0".equals(tag)) {
            // The caller's whole array goes to the constructor, whereas the single-view path
            // builds a one-element array for the same class.
            return new RotationSliderBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for plan_edit_rotation_control_view is invalid. Received: " + tag);
        }
        case  108: {
          if ("layout/plan_measurement_unit_edit_text_0".equals(tag)) {
            return new MeasurementFieldBinding2(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for plan_measurement_unit_edit_text is invalid. Received: " + tag);
        }
        case  110: {
          if ("layout/plan_snackbar_view_0".equals(tag)) {
            return new ElevatedTextBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for plan_snackbar_view is invalid. Received: " + tag);
        }
      }
    }
    // Unknown layout ids and known ids other than 103, 108 and 110 both end here with null.
    return null;
  }

  /**
   * Looks a layout id up by the root tag a bound view carries, for a view bound without its layout
   * id. 0 means the tag is not one of this module's layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, so 0 means "unknown" for a null tag just as
    // for an unmatched one.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys for the first time triggers that holder's static
    // initializer. A known tag such as layout/plan_view_0 returns the value of LayoutIds.planView,
    // and an unknown tag gets null from the HashMap.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null test is required, because unboxing a null Integer would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a variable id: 0 is every field, 1 the hidden flag, 2 the one variable each binding takes.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any key that was never stored, so ids other than 0, 1 and 2
    // yield null rather than an exception. This method is the only reader of InnerBrLookup in this
    // class.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * A holder class: the JVM initializes it, and runs its static block, only on the first access to
   * sKeys. The names are therefore not stored until convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Changing a key or value here changes only the string convertBrIdToString reports, because
      // nothing else in this class reads this map.
      sKeys.put(0, "_all");
      sKeys.put(1, "hidden");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * A second lazily initialized holder, loaded on the first getLayoutId call. It holds the reverse
   * direction of the factory methods: every tag string tested in a case should appear here with
   * the LayoutIds field whose number selects that case.
   */
  private static class InnerLayoutIdLookup {
    // Both variants of product_images_recycler_view lead to the one layout id.
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(211);

    static {
      // There are 211 keys in all: one tag for each of the 210 layouts, plus the second tag of
      // number 133. HashMap.put replaces the value on a repeated key, so a duplicated tag line
      // would quietly keep only the later value.
      sKeys.put("layout/account_checkbox_item_0", LayoutIds.accountCheckboxItem);
      sKeys.put("layout/account_details_activity_0", LayoutIds.accountDetailsActivity);
      sKeys.put("layout/account_details_profession_selection_0", LayoutIds.accountDetailsProfessionSelection);
      sKeys.put("layout/account_forgot_password_activity_0", LayoutIds.accountForgotPasswordActivity);
      sKeys.put("layout/account_login_activity_0", LayoutIds.accountLoginActivity);
      sKeys.put("layout/account_signup_activity_0", LayoutIds.accountSignupActivity);
      sKeys.put("layout/common_app_rating_dialog_0", LayoutIds.commonAppRatingDialog);
      sKeys.put("layout/common_bullet_view_0", LayoutIds.commonBulletView);
      sKeys.put("layout/common_button_cardview_label_0", LayoutIds.commonButtonCardviewLabel);
      sKeys.put("layout/common_choices_dialog_0", LayoutIds.commonChoicesDialog);
      sKeys.put("layout/common_confirmation_dialog_0", LayoutIds.commonConfirmationDialog);
      sKeys.put("layout/common_delete_button_0", LayoutIds.commonDeleteButton);
      sKeys.put("layout/common_dialog_bordered_button_0", LayoutIds.commonDialogBorderedButton);
      sKeys.put("layout/common_dialog_delete_button_0", LayoutIds.commonDialogDeleteButton);
      sKeys.put("layout/common_dialog_labeled_single_line_textfield_0", LayoutIds.commonDialogLabeledSingleLineTextfield);
      sKeys.put("layout/common_dropdown_picker_dialog_0", LayoutIds.commonDropdownPickerDialog);
      sKeys.put("layout/common_empty_view_0", LayoutIds.commonEmptyView);
      sKeys.put("layout/common_error_dialog_0", LayoutIds.commonErrorDialog);
      sKeys.put("layout/common_floating_button_picker_close_item_0", LayoutIds.commonFloatingButtonPickerCloseItem);
      sKeys.put("layout/common_floating_button_picker_dialog_0", LayoutIds.commonFloatingButtonPickerDialog);
      sKeys.put("layout/common_floating_button_picker_item_0", LayoutIds.commonFloatingButtonPickerItem);
      sKeys.put("layout/common_info_dialog_0", LayoutIds.commonInfoDialog);
      sKeys.put("layout/common_labeled_multi_line_textfield_0", LayoutIds.commonLabeledMultiLineTextfield);
      sKeys.put("layout/common_labeled_single_line_textfield_0", LayoutIds.commonLabeledSingleLineTextfield);
      sKeys.put("layout/common_loading_button_0", LayoutIds.commonLoadingButton);
      sKeys.put("layout/common_loading_dialog_0", LayoutIds.commonLoadingDialog);
      sKeys.put("layout/common_metric_imperial_dimension_view_0", LayoutIds.commonMetricImperialDimensionView);
      sKeys.put("layout/common_password_textfield_0", LayoutIds.commonPasswordTextfield);
      sKeys.put("layout/common_picker_dialog_0", LayoutIds.commonPickerDialog);
      sKeys.put("layout/common_picker_dialog_item_0", LayoutIds.commonPickerDialogItem);
      sKeys.put("layout/common_rounded_corner_button_0", LayoutIds.commonRoundedCornerButton);
      sKeys.put("layout/common_search_toolbar_0", LayoutIds.commonSearchToolbar);
      sKeys.put("layout/common_text_container_activity_0", LayoutIds.commonTextContainerActivity);
      sKeys.put("layout/common_toolbar_0", LayoutIds.commonToolbar);
      sKeys.put("layout/common_top_tab_bar_horizontal_item_0", LayoutIds.commonTopTabBarHorizontalItem);
      sKeys.put("layout/common_top_tab_bar_vertical_item_0", LayoutIds.commonTopTabBarVerticalItem);
      sKeys.put("layout/dealer_details_fragment_0", LayoutIds.dealerDetailsFragment);
      sKeys.put("layout/dealer_locator_cluster_0", LayoutIds.dealerLocatorCluster);
      sKeys.put("layout/dealer_locator_list_item_0", LayoutIds.dealerLocatorListItem);
      sKeys.put("layout/dealer_locator_search_activity_0", LayoutIds.dealerLocatorSearchActivity);
      sKeys.put("layout/dealer_locator_search_suggestion_item_0", LayoutIds.dealerLocatorSearchSuggestionItem);
      sKeys.put("layout/debug_panel_activity_0", LayoutIds.debugPanelActivity);
      sKeys.put("layout/delete_account_dialog_0", LayoutIds.deleteAccountDialog);
      sKeys.put("layout/estimator_active_question_header_0", LayoutIds.estimatorActiveQuestionHeader);
      sKeys.put("layout/estimator_activity_0", LayoutIds.estimatorActivity);
      sKeys.put("layout/estimator_answered_question_header_0", LayoutIds.estimatorAnsweredQuestionHeader);
      sKeys.put("layout/estimator_choice_and_sku_item_0", LayoutIds.estimatorChoiceAndSkuItem);
      sKeys.put("layout/estimator_choice_and_sku_specification_item_0", LayoutIds.estimatorChoiceAndSkuSpecificationItem);
      sKeys.put("layout/estimator_choice_quantity_and_sku_item_0", LayoutIds.estimatorChoiceQuantityAndSkuItem);
      sKeys.put("layout/estimator_choice_quantity_cell_0", LayoutIds.estimatorChoiceQuantityCell);
      sKeys.put("layout/estimator_question_answer_cell_0", LayoutIds.estimatorQuestionAnswerCell);
      sKeys.put("layout/estimator_question_answered_0", LayoutIds.estimatorQuestionAnswered);
      sKeys.put("layout/estimator_question_dimensions_0", LayoutIds.estimatorQuestionDimensions);
      sKeys.put("layout/estimator_question_dimensions_item_0", LayoutIds.estimatorQuestionDimensionsItem);
      sKeys.put("layout/estimator_question_image_choice_cell_0", LayoutIds.estimatorQuestionImageChoiceCell);
      sKeys.put("layout/estimator_question_loading_0", LayoutIds.estimatorQuestionLoading);
      sKeys.put("layout/estimator_question_measurement_input_text_field_0", LayoutIds.estimatorQuestionMeasurementInputTextField);
      sKeys.put("layout/estimator_question_multi_sku_quantity_0", LayoutIds.estimatorQuestionMultiSkuQuantity);
      sKeys.put("layout/estimator_question_multichoice_quantity_active_0", LayoutIds.estimatorQuestionMultichoiceQuantityActive);
      sKeys.put("layout/estimator_question_multiple_choice_active_0", LayoutIds.estimatorQuestionMultipleChoiceActive);
      sKeys.put("layout/estimator_question_single_choice_sku_0", LayoutIds.estimatorQuestionSingleChoiceSku);
      sKeys.put("layout/list_picker_view_0", LayoutIds.listPickerView);
      sKeys.put("layout/login_dialog_0", LayoutIds.loginDialog);
      sKeys.put("layout/main_tab_dealer_locator_fragment_0", LayoutIds.mainTabDealerLocatorFragment);
      sKeys.put("layout/main_tab_home_dealer_locator_section_0", LayoutIds.mainTabHomeDealerLocatorSection);
      sKeys.put("layout/main_tab_home_fragment_0", LayoutIds.mainTabHomeFragment);
      sKeys.put("layout/main_tab_home_product_section_0", LayoutIds.mainTabHomeProductSection);
      sKeys.put("layout/main_tab_home_project_section_0", LayoutIds.mainTabHomeProjectSection);
      sKeys.put("layout/main_tab_home_project_section_empty_0", LayoutIds.mainTabHomeProjectSectionEmpty);
      sKeys.put("layout/main_tab_home_project_section_item_0", LayoutIds.mainTabHomeProjectSectionItem);
      sKeys.put("layout/main_tab_products_fragment_0", LayoutIds.mainTabProductsFragment);
      sKeys.put("layout/main_tab_products_promotional_content_item_0", LayoutIds.mainTabProductsPromotionalContentItem);
      sKeys.put("layout/main_tab_products_promotional_content_loading_0", LayoutIds.mainTabProductsPromotionalContentLoading);
      sKeys.put("layout/main_tab_projects_empty_view_0", LayoutIds.mainTabProjectsEmptyView);
      sKeys.put("layout/main_tab_projects_filters_dialog_0", LayoutIds.mainTabProjectsFiltersDialog);
      sKeys.put("layout/main_tab_projects_filters_empty_view_0", LayoutIds.mainTabProjectsFiltersEmptyView);
      sKeys.put("layout/main_tab_projects_filters_list_item_0", LayoutIds.mainTabProjectsFiltersListItem);
      sKeys.put("layout/main_tab_projects_fragment_0", LayoutIds.mainTabProjectsFragment);
      sKeys.put("layout/main_tab_projects_list_container_0", LayoutIds.mainTabProjectsListContainer);
      sKeys.put("layout/main_tab_projects_list_item_0", LayoutIds.mainTabProjectsListItem);
      sKeys.put("layout/main_tab_projects_manage_projects_tools_0", LayoutIds.mainTabProjectsManageProjectsTools);
      sKeys.put("layout/main_tab_projects_manage_projects_tutorial_0", LayoutIds.mainTabProjectsManageProjectsTutorial);
      sKeys.put("layout/main_tab_settings_fragment_0", LayoutIds.mainTabSettingsFragment);
      sKeys.put("layout/main_tabs_activity_0", LayoutIds.mainTabsActivity);
      sKeys.put("layout/main_tabs_bottom_navigation_0", LayoutIds.mainTabsBottomNavigation);
      sKeys.put("layout/main_tabs_bottom_navigation_item_0", LayoutIds.mainTabsBottomNavigationItem);
      sKeys.put("layout/multi_estimator_choice_dialog_0", LayoutIds.multiEstimatorChoiceDialog);
      sKeys.put("layout/multi_estimator_choice_dialog_item_0", LayoutIds.multiEstimatorChoiceDialogItem);
      sKeys.put("layout/plan_activity_0", LayoutIds.planActivity);
      sKeys.put("layout/plan_add_object_category_activity_0", LayoutIds.planAddObjectCategoryActivity);
      sKeys.put("layout/plan_add_object_category_item_0", LayoutIds.planAddObjectCategoryItem);
      sKeys.put("layout/plan_add_object_specification_item_0", LayoutIds.planAddObjectSpecificationItem);
      sKeys.put("layout/plan_add_object_specifications_activity_0", LayoutIds.planAddObjectSpecificationsActivity);
      sKeys.put("layout/plan_changes_dialog_0", LayoutIds.planChangesDialog);
      sKeys.put("layout/plan_creation_ar_option_menu_0", LayoutIds.planCreationArOptionMenu);
      sKeys.put("layout/plan_creation_ar_room_measurements_activity_0", LayoutIds.planCreationArRoomMeasurementsActivity);
      sKeys.put("layout/plan_creation_ar_room_measurements_overlay_0", LayoutIds.planCreationArRoomMeasurementsOverlay);
      sKeys.put("layout/plan_creation_ar_tutorial_content_page_0", LayoutIds.planCreationArTutorialContentPage);
      sKeys.put("layout/plan_creation_ar_tutorial_dialog_0", LayoutIds.planCreationArTutorialDialog);
      sKeys.put("layout/plan_edit_door_direction_toggle_section_0", LayoutIds.planEditDoorDirectionToggleSection);
      sKeys.put("layout/plan_edit_footer_section_0", LayoutIds.planEditFooterSection);
      sKeys.put("layout/plan_edit_resize_control_view_0", LayoutIds.planEditResizeControlView);
      sKeys.put("layout/plan_edit_rotation_control_view_0", LayoutIds.planEditRotationControlView);
      sKeys.put("layout/plan_edit_wall_resize_control_view_0", LayoutIds.planEditWallResizeControlView);
      sKeys.put("layout/plan_footer_button_0", LayoutIds.planFooterButton);
      sKeys.put("layout/plan_heat_options_dialog_0", LayoutIds.planHeatOptionsDialog);
      sKeys.put("layout/plan_heat_options_toggle_item_0", LayoutIds.planHeatOptionsToggleItem);
      sKeys.put("layout/plan_measurement_unit_edit_text_0", LayoutIds.planMeasurementUnitEditText);
      sKeys.put("layout/plan_options_toggle_section_0", LayoutIds.planOptionsToggleSection);
      sKeys.put("layout/plan_snackbar_view_0", LayoutIds.planSnackbarView);
      sKeys.put("layout/plan_tutorial_0", LayoutIds.planTutorial);
      sKeys.put("layout/plan_view_0", LayoutIds.planView);
      sKeys.put("layout/product_category_details_fragment_0", LayoutIds.productCategoryDetailsFragment);
      sKeys.put("layout/product_category_item_0", LayoutIds.productCategoryItem);
      sKeys.put("layout/product_category_list_container_0", LayoutIds.productCategoryListContainer);
      sKeys.put("layout/product_certifications_activity_0", LayoutIds.productCertificationsActivity);
      sKeys.put("layout/product_certifications_certification_item_0", LayoutIds.productCertificationsCertificationItem);
      sKeys.put("layout/product_certifications_group_item_0", LayoutIds.productCertificationsGroupItem);
      sKeys.put("layout/product_configurator_0", LayoutIds.productConfigurator);
      sKeys.put("layout/product_configurator_fragment_0", LayoutIds.productConfiguratorFragment);
      sKeys.put("layout/product_configurator_item_image_0", LayoutIds.productConfiguratorItemImage);
      sKeys.put("layout/product_configurator_item_round_0", LayoutIds.productConfiguratorItemRound);
      sKeys.put("layout/product_configurator_item_square_0", LayoutIds.productConfiguratorItemSquare);
      sKeys.put("layout/product_configurator_section_0", LayoutIds.productConfiguratorSection);
      sKeys.put("layout/product_configurator_summary_0", LayoutIds.productConfiguratorSummary);
      sKeys.put("layout/product_description_activity_0", LayoutIds.productDescriptionActivity);
      sKeys.put("layout/product_details_activity_0", LayoutIds.productDetailsActivity);
      sKeys.put("layout/product_downloads_activity_0", LayoutIds.productDownloadsActivity);
      sKeys.put("layout/product_downloads_item_0", LayoutIds.productDownloadsItem);
      sKeys.put("layout/product_downloads_section_item_0", LayoutIds.productDownloadsSectionItem);
      sKeys.put("layout/product_faq_activity_0", LayoutIds.productFaqActivity);
      sKeys.put("layout/product_faq_item_0", LayoutIds.productFaqItem);
      // Both tags point at one field, so getLayoutId cannot tell the two variants apart. Only
      // getDataBinder does, by building ItemRecyclerBinding or ItemListBinding.
      sKeys.put("layout-w600dp/product_images_recycler_view_0", LayoutIds.productImagesRecyclerView);
      sKeys.put("layout/product_images_recycler_view_0", LayoutIds.productImagesRecyclerView);
      sKeys.put("layout/product_information_0", LayoutIds.productInformation);
      sKeys.put("layout/product_information_accessories_section_0", LayoutIds.productInformationAccessoriesSection);
      sKeys.put("layout/product_information_accessories_section_item_0", LayoutIds.productInformationAccessoriesSectionItem);
      sKeys.put("layout/product_information_fragment_0", LayoutIds.productInformationFragment);
      sKeys.put("layout/product_information_image_item_0", LayoutIds.productInformationImageItem);
      sKeys.put("layout/product_information_related_products_section_0", LayoutIds.productInformationRelatedProductsSection);
      sKeys.put("layout/product_information_related_products_section_item_0", LayoutIds.productInformationRelatedProductsSectionItem);
      sKeys.put("layout/product_information_row_0", LayoutIds.productInformationRow);
      sKeys.put("layout/product_information_video_section_0", LayoutIds.productInformationVideoSection);
      sKeys.put("layout/product_information_video_section_item_0", LayoutIds.productInformationVideoSectionItem);
      sKeys.put("layout/product_learn_more_activity_0", LayoutIds.productLearnMoreActivity);
      sKeys.put("layout/product_list_breadcrumb_item_0", LayoutIds.productListBreadcrumbItem);
      sKeys.put("layout/product_list_container_0", LayoutIds.productListContainer);
      sKeys.put("layout/product_list_fragment_0", LayoutIds.productListFragment);
      sKeys.put("layout/product_list_header_item_0", LayoutIds.productListHeaderItem);
      sKeys.put("layout/product_list_product_item_0", LayoutIds.productListProductItem);
      sKeys.put("layout/product_search_activity_0", LayoutIds.productSearchActivity);
      sKeys.put("layout/product_search_add_to_project_activity_0", LayoutIds.productSearchAddToProjectActivity);
      sKeys.put("layout/product_search_header_item_0", LayoutIds.productSearchHeaderItem);
      sKeys.put("layout/product_search_item_0", LayoutIds.productSearchItem);
      sKeys.put("layout/project_client_information_0", LayoutIds.projectClientInformation);
      sKeys.put("layout/project_client_information_container_0", LayoutIds.projectClientInformationContainer);
      sKeys.put("layout/project_edit_client_information_activity_0", LayoutIds.projectEditClientInformationActivity);
      sKeys.put("layout/project_edit_dimensions_0", LayoutIds.projectEditDimensions);
      sKeys.put("layout/project_edit_dimensions_item_0", LayoutIds.projectEditDimensionsItem);
      sKeys.put("layout/project_folder_activity_0", LayoutIds.projectFolderActivity);
      sKeys.put("layout/project_notes_0", LayoutIds.projectNotes);
      sKeys.put("layout/project_product_list_activity_0", LayoutIds.projectProductListActivity);
      sKeys.put("layout/project_product_list_added_diclaimer_section_0", LayoutIds.projectProductListAddedDiclaimerSection);
      sKeys.put("layout/project_product_list_added_product_header_0", LayoutIds.projectProductListAddedProductHeader);
      sKeys.put("layout/project_product_list_added_product_item_0", LayoutIds.projectProductListAddedProductItem);
      sKeys.put("layout/project_product_list_added_product_item_quantity_selection_0", LayoutIds.projectProductListAddedProductItemQuantitySelection);
      sKeys.put("layout/project_product_list_cost_summary_container_0", LayoutIds.projectProductListCostSummaryContainer);
      sKeys.put("layout/project_product_list_details_activity_0", LayoutIds.projectProductListDetailsActivity);
      sKeys.put("layout/project_product_list_empty_view_0", LayoutIds.projectProductListEmptyView);
      sKeys.put("layout/project_quick_edit_name_dialog_0", LayoutIds.projectQuickEditNameDialog);
      sKeys.put("layout/project_room_activity_0", LayoutIds.projectRoomActivity);
      sKeys.put("layout/project_room_area_header_0", LayoutIds.projectRoomAreaHeader);
      sKeys.put("layout/project_room_area_header_item_0", LayoutIds.projectRoomAreaHeaderItem);
      sKeys.put("layout/project_room_configuration_activity_0", LayoutIds.projectRoomConfigurationActivity);
      sKeys.put("layout/project_room_configuration_question_choice_item_0", LayoutIds.projectRoomConfigurationQuestionChoiceItem);
      sKeys.put("layout/project_room_configuration_question_details_activity_0", LayoutIds.projectRoomConfigurationQuestionDetailsActivity);
      sKeys.put("layout/project_room_configuration_question_item_0", LayoutIds.projectRoomConfigurationQuestionItem);
      sKeys.put("layout/project_room_option_item_0", LayoutIds.projectRoomOptionItem);
      sKeys.put("layout/project_room_option_item_button_0", LayoutIds.projectRoomOptionItemButton);
      sKeys.put("layout/project_room_option_section_0", LayoutIds.projectRoomOptionSection);
      sKeys.put("layout/project_room_photo_gallery_activity_0", LayoutIds.projectRoomPhotoGalleryActivity);
      sKeys.put("layout/project_room_photo_gallery_item_0", LayoutIds.projectRoomPhotoGalleryItem);
      sKeys.put("layout/project_room_photo_list_activity_0", LayoutIds.projectRoomPhotoListActivity);
      sKeys.put("layout/project_room_photo_list_item_0", LayoutIds.projectRoomPhotoListItem);
      sKeys.put("layout/project_room_photos_section_0", LayoutIds.projectRoomPhotosSection);
      sKeys.put("layout/project_room_photos_section_empty_view_0", LayoutIds.projectRoomPhotosSectionEmptyView);
      sKeys.put("layout/project_room_photos_section_item_0", LayoutIds.projectRoomPhotosSectionItem);
      sKeys.put("layout/project_room_plan_options_activity_0", LayoutIds.projectRoomPlanOptionsActivity);
      sKeys.put("layout/project_room_plan_section_0", LayoutIds.projectRoomPlanSection);
      sKeys.put("layout/project_room_plan_section_item_0", LayoutIds.projectRoomPlanSectionItem);
      sKeys.put("layout/project_room_product_section_0", LayoutIds.projectRoomProductSection);
      sKeys.put("layout/project_room_product_section_item_0", LayoutIds.projectRoomProductSectionItem);
      sKeys.put("layout/project_room_recommended_product_button_0", LayoutIds.projectRoomRecommendedProductButton);
      sKeys.put("layout/project_room_recommended_product_header_title_0", LayoutIds.projectRoomRecommendedProductHeaderTitle);
      sKeys.put("layout/project_room_recommended_product_item_0", LayoutIds.projectRoomRecommendedProductItem);
      sKeys.put("layout/project_room_recommended_products_activity_0", LayoutIds.projectRoomRecommendedProductsActivity);
      sKeys.put("layout/project_room_recommended_products_section_0", LayoutIds.projectRoomRecommendedProductsSection);
      sKeys.put("layout/project_room_status_activity_0", LayoutIds.projectRoomStatusActivity);
      sKeys.put("layout/project_room_status_item_0", LayoutIds.projectRoomStatusItem);
      sKeys.put("layout/project_share_view_0", LayoutIds.projectShareView);
      sKeys.put("layout/settings_account_section_0", LayoutIds.settingsAccountSection);
      sKeys.put("layout/settings_link_item_0", LayoutIds.settingsLinkItem);
      sKeys.put("layout/settings_link_section_0", LayoutIds.settingsLinkSection);
      sKeys.put("layout/settings_logo_section_0", LayoutIds.settingsLogoSection);
      // The tag spelling and the field name differ here on purpose of the tables' design only in
      // that they are linked by value: this tag must stay identical to the one tested in case 204
      // of createFifthBatchBinding for the two lookups to agree.
      sKeys.put("layout/settings_dralanor_section_0", LayoutIds.settingsDeveloperSection);
      sKeys.put("layout/settings_region_selection_activity_0", LayoutIds.settingsRegionSelectionActivity);
      sKeys.put("layout/settings_region_selection_locale_item_0", LayoutIds.settingsRegionSelectionLocaleItem);
      sKeys.put("layout/settings_settings_section_0", LayoutIds.settingsSettingsSection);
      sKeys.put("layout/toggle_section_0", LayoutIds.toggleSection);
      sKeys.put("layout/tutorial_instructions_box_0", LayoutIds.tutorialInstructionsBox);
      // The last entry, matching internal number 210 and the final case of
      // createFifthBatchBinding.
      sKeys.put("layout/tutorial_toolbar_0", LayoutIds.tutorialToolbar);
    }
  }
}
