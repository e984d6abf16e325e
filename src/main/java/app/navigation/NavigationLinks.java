/*
 * Builds the Route values and navigation-data objects the app uses to move between screens and
 * dialogs, each as a static factory with no shared mutable state. Most methods chain path segments
 * and string query parameters on Route.builder(). Enum arguments travel as their name(), booleans
 * and numbers as their String.valueOf text, and lists as one value joined by UrlUtils.join with
 * "~". Dialog helpers reuse confirmationDialogLink, choiceConfirmationDialogLink or
 * errorDialogLink and then append a dialogId with addParam on the built Route. Product links share
 * the private productQueryBuilder, and estimator navigation data embeds the URL of an
 * estimator-edit route so the two agree.
 */
package app.navigation;

import app.content.StringUtils;

import app.product3.AbstractAddedProduct;
import app.product3.ProductSummary;

import net.soltezo.Route;

import app.projectlist.FilterType;
import app.projectlist.ScreenMode;

import dealer2.Dealer2;

import app.map.DealerLocatorStateSource;

import app.survey2.AbstractQuestion;
import app.survey2.ChoiceSkuItem;
import app.survey2.ChoiceSkuSelectionItemBase;
import app.survey2.DimensionsChoiceItem;
import app.survey2.DimensionsInput;
import app.survey2.EstimatorType;

import com.annimon.stream.Stream;

import app.floorplan4.FloorPlanElementType;
import app.floorplan4.FloorType;
import app.floorplan4.PlanAttributes;

import app.platform.LocalizationKey;

import platform.PermissionType;

import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.estimate.GenericEstimator;
import app.estimate.ProjectsAndFoldersBase;

import app.geo.Bounds;
import app.geo.GeoPoint;

import app.floorplan3.RoomType;

import app.plan.HeatOptions;
import app.plan.MeasurementSystem2;

import app.floorplan5.CreateProjectManuallyNavigationData2;
import app.floorplan5.CreateProjectManuallyNavigationDataSource;
import app.floorplan5.EstimatorListNavigationData2;
import app.floorplan5.EstimatorListNavigationDataSource;
import app.floorplan5.EstimatorNavigationData2;
import app.floorplan5.EstimatorNavigationDataSource;
import app.floorplan5.HoleType;
import app.floorplan5.PlanObjectTypeModel;
import app.floorplan5.ProjectContentNavigation;
import app.floorplan5.ProjectContentNavigationData;

import app.places.AutocompletePrediction2;

import app.ui.icon.Icon;

import util.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NavigationLinks {
    /**
     * Degrees added to and subtracted from a selected dealer's latitude and longitude in
     * dealerSearchLink to form a search box around it; it is a Double that auto-unboxes in that
     * arithmetic.
     */
    private static final Double MAP_BOUNDS_PADDING = 1.0;

    /**
     * Segments plans, createWithAr and arTutorial with a fixed dialogId of "tutorialDialogId";
     * showClose true gives dismissOption "close" and false gives "none". arTutorialExitLink
     * targets the same path and dialogId but sends exitMode instead.
     */
    public static Route arTutorialLink(boolean showClose) {
        return Route.builder()
                .segment("plans").segment("createWithAr").segment("arTutorial")
                .param("dialogId", "tutorialDialogId")
                .param("dismissOption", showClose ? "close" : "none")
                .build();
    }

    /**
     * Segments products then productDescription, with the product code passed unencoded as
     * productId.
     */
    public static Route productDescriptionLink(String productCode) {
        return Route.builder()
                .segment("products").segment("productDescription")
                .param("productId", productCode)
                .build();
    }

    /**
     * No segments, only projectListStateUpdated set to the enum name of STANDARD_MODE, so every
     * call yields the same route.
     */
    public static Route projectListStateUpdatedLink() {
        return Route.builder()
                .param("projectListStateUpdated", ScreenMode.STANDARD_MODE.name())
                .build();
    }

    public static Route productPageLink(String id) {
        return Route.builder()
                .segment("products")
                .param("productId", id)
                .build();
    }

    /**
     * Shared base for the confirmation dialogs below: the three keys are sent by enum name under
     * positive, negative and text, not as resolved text. The route has no dialogId; callers that
     * need one add it after build. A null key throws NullPointerException on name().
     */
    public static Route confirmationDialogLink(LocalizationKey text, LocalizationKey positive, LocalizationKey negative) {
        Route.RouteBuilder builder = Route.builder()
                .segment("dialog")
                .segment("confirmation");
        builder.param("positive", positive.name());
        builder.param("negative", negative.name());
        builder.param("text", text.name());
        return builder.build();
    }

    /**
     * Gives the same route as productPageLink for the same id: one products segment plus
     * productId.
     */
    public static Route productDetailLink(String productId) {
        return Route.builder().segment("products").param("productId", productId).build();
    }

    public static Route createAccountLink() {
        return Route.builder()
                .segment("createAccount")
                .build();
    }

    public static Route productLearnMoreLink(String productId) {
        return Route
                .builder()
                .segment("products")
                .segment("learnMore")
                .param("productId", productId)
                .build();
    }

    /**
     * openOnCreation holds Boolean.toString text, "true" or "false"; plansVisible must be non-null
     * because toString is called on it. folderOpenOnCreationLink builds the identical route.
     */
    public static Route planOpenOnCreationLink(Boolean plansVisible) {
        return Route.builder()
                .param("openOnCreation", plansVisible.toString())
                .build();
    }

    /**
     * Every value except breadcrumb goes through UrlUtils.encode; categoryId fills both
     * categoryIds and categoryId, and name fills both title and categoryNames. The breadcrumb list
     * is joined with "~" and not encoded.
     */
    public static Route productListByCategoryLink(String categoryId, String name, List<String> breadcrumbs) {
        return Route.builder()
                .segment("products")
                .segment("productList")
                .param("title", UrlUtils.encode(name))
                .param("categoryIds", UrlUtils.encode(categoryId))
                .param("categoryId", UrlUtils.encode(categoryId))
                .param("categoryNames", UrlUtils.encode(name))
                .param("breadcrumb", UrlUtils.join(breadcrumbs, "~"))
                .build();
    }

    public static Route folderOpenOnCreationLink(Boolean value) {
        return Route.builder()
                .param("openOnCreation", value.toString())
                .build();
    }

    /**
     * Multi-level form of the product list route: category ids, category names and the breadcrumb
     * route are each joined with "~", while title and categoryId are sent unencoded, unlike
     * productListByCategoryLink.
     */
    public static Route subCategoryProductListLink(String categoryName, List<String> categoryIds, List<String> categoryNames, List<String> bagRoute, String categoryId) {
        return Route
                .builder()
                .segment("products")
                .segment("subCategories")
                .segment("productList")
                .param("title", categoryName)
                .param("categoryIds", UrlUtils.join(categoryIds, "~"))
                .param("categoryNames", UrlUtils.join(categoryNames, "~"))
                .param("breadcrumb", UrlUtils.join(bagRoute, "~"))
                .param("categoryId", categoryId)
                .build();
    }

    /**
     * Navigation data with neither folder nor project id set; productRequest differs only by
     * setting the folder id.
     */
    public static CreateProjectManuallyNavigationDataSource emptyProductRequest() {
        return CreateProjectManuallyNavigationData2.builder().build();
    }

    /**
     * Unlike planOpenOnCreationLink, openOnCreation is fixed to "true" here, next to the plans and
     * productList segments and the given folderId.
     */
    public static Route planProductListLink(String folderId) {
        return Route.builder()
                .segment("plans")
                .segment("productList")
                .param("folderId", folderId)
                .param("openOnCreation", Boolean.toString(true))
                .build();
    }

    public static CreateProjectManuallyNavigationDataSource productRequest(String folderId) {
        return CreateProjectManuallyNavigationData2
                .builder()
                .withFolderId(folderId)
                .build();
    }

    public static Route projectProductListLink(String projectId, String projectName) {
        return Route.builder()
                .segment("projects")
                .segment("productList")
                .param("projectId", projectId)
                .param("title", projectName)
                .build();
    }

    public static CreateProjectManuallyNavigationDataSource productRequestByCategory(String categoryId, String folderId) {
        return CreateProjectManuallyNavigationData2.builder()
                .withProjectId(categoryId)
                .withFolderId(folderId)
                .build();
    }

    /**
     * Uses the estimate's unique id as projectId and its code as the title, through
     * projectProductListLink.
     */
    public static Route projectProductListLinkFor(Estimate estimate) {
        return projectProductListLink(estimate.getUniqueId(), estimate.getCode());
    }

    /**
     * value must be non-null, since toString is called on it; the result is "true" or "false".
     */
    public static Route excludeCreateFolderItemLink(Boolean value) {
        return Route.builder()
                .param("excludeCreateFolderItem", value.toString())
                .build();
    }

    public static Route productSearchLink() {
        return Route
                .builder()
                .segment("products")
                .segment("search")
                .build();
    }

    /**
     * The dealer's name becomes the last path segment after talsaRen and dealer, not a query
     * parameter.
     */
    public static Route dealerLink(Dealer2 dealer) {
        return Route.builder()
                .segment("talsaRen")
                .segment("dealer")
                .segment(dealer.getName())
                .build();
    }

    /**
     * Built on productQueryBuilder with the base product as productId and the summary's own code
     * as variantId, plus the keyword. variantKeywordLink, by contrast, uses the code as productId
     * and sends no variantId.
     */
    public static Route variantKeywordSearchLink(ProductSummary product, String keyword) {
        return productQueryBuilder(product.getBaseProduct(), product.getName())
                .param("variantId", product.getCode())
                .param("keyword", keyword)
                .build();
    }

    /**
     * Coordinates come from at most one source: stored search bounds win, and only when they are
     * null is a box built around the selected dealer. With neither, no coordinate parameters are
     * sent.
     */
    public static Route dealerSearchLink(DealerLocatorStateSource state, String searchText) {
        Route.RouteBuilder urlBuilder = Route.builder()
                .segment("talsaRen")
                .segment("search");
        Bounds searchBounds = state.getDealerSearchResult();
        GeoPoint selectedDealer = state.getSelectedDealer();

        if (searchBounds != null) {
            urlBuilder
                    .param("northEastLatitude", searchBounds.getNorthEast().getLatitude().toString())
                    .param("northEastLongitude", searchBounds.getNorthEast().getLongitude().toString())
                    .param("southWestLatitude", searchBounds.getSouthWest().getLatitude().toString())
                    .param("southWestLongitude", searchBounds.getSouthWest().getLongitude().toString());
        } else if (selectedDealer != null) {
            // The box pads each side by MAP_BOUNDS_PADDING; a dealer at latitude 45.0, longitude
            // -73.5 gives northEast 46.0, -72.5 and southWest 44.0, -74.5, written with
            // String.valueOf.
            urlBuilder
                    .param("northEastLatitude", String.valueOf(selectedDealer.getLatitude() + MAP_BOUNDS_PADDING))
                    .param("northEastLongitude", String.valueOf(selectedDealer.getLongitude() + MAP_BOUNDS_PADDING))
                    .param("southWestLatitude", String.valueOf(selectedDealer.getLatitude() - MAP_BOUNDS_PADDING))
                    .param("southWestLongitude", String.valueOf(selectedDealer.getLongitude() - MAP_BOUNDS_PADDING));
        }
        // name is added only when UrlUtils.hasText accepts searchText; otherwise the route carries
        // location parameters alone, if any.
        if (UrlUtils.hasText(searchText)) {
            urlBuilder.param("name", searchText);
        }
        return urlBuilder.build();
    }

    public static Route projectLink(String projectId, String projectName) {
        return Route.builder()
                .segment("projects")
                .segment("project")
                .param("projectId", projectId)
                .param("title", projectName)
                .build();
    }

    /**
     * Reuses the confirmation dialog with the photo-delete message, a delete button and a cancel
     * button, then adds callbackId as dialogId.
     */
    public static Route photoDeleteDialogLink(String callbackId) {
        Route route = NavigationLinks.confirmationDialogLink(
                LocalizationKey.PHOTO_DELETE_CONFIRMATION_MESSAGE,
                LocalizationKey.DELETE,
                LocalizationKey.CANCEL);

        // addParam works on the already built Route because confirmationDialogLink returns no
        // builder; the route is changed in place and returned.
        route.addParam("dialogId", callbackId);
        return route;
    }

    /**
     * Same mapping as projectProductListLinkFor: unique id as projectId, code as title.
     */
    public static Route projectLinkFor(Estimate estimate) {
        return projectLink(estimate.getUniqueId(), estimate.getCode());
    }

    public static Route projectDeleteDialogLink(String deleteProjectCallbackId) {
        Route route = NavigationLinks.confirmationDialogLink(
                LocalizationKey.PROJECT_DELETE_CONFIRMATION_MESSAGE,
                LocalizationKey.PROJECT_DELETE_CONFIRMATION_POSITIVE,
                LocalizationKey.CANCEL);

        // The caller's callback id becomes dialogId on the confirmation route, after build.
        route.addParam("dialogId", deleteProjectCallbackId);
        return route;
    }

    /**
     * Project content navigation carrying only the estimate's unique id as project id.
     */
    public static ProjectContentNavigation projectProductRequest(Estimate estimate) {
        return ProjectContentNavigationData.builder()
                .withProjectId(estimate.getUniqueId())
                .build();
    }

    public static Route dialogTextLink(String title, String text) {
        return Route.builder()
                .segment("dialog")
                .param("title", title)
                .param("text", text)
                .build();
    }

    public static Route statusLink(String projectId) {
        return Route.builder()
            .segment("status")
            .param("projectId", projectId).build();
    }

    public static Route projectEditLink(String projectId) {
        return Route.builder()
                .segment("projects")
                .segment("edit")
                .param("projectId", projectId)
                .build();
    }

    /**
     * No path segments: a fixed dialogId of "projectFiltersDialogId" plus the filter's enum name
     * under projectsFilter.
     */
    public static Route projectFiltersDialogLink(FilterType filter) {
        Route.RouteBuilder builder = Route.builder();
        builder.param("dialogId", "projectFiltersDialogId")
                .param("projectsFilter", filter.name());

        return builder.build();
    }

    public static Route projectDitraEditLink(String projectId) {
        return Route.builder()
                .segment("projects")
                .segment("ditraEditDimensions")
                .param("projectId", projectId)
                .build();
    }

    /**
     * allProjects picks the plural PROJECTS_IMPORT message key over PROJECT_IMPORT; the buttons
     * use the generic confirmation and negative keys either way.
     */
    public static Route projectImportDialogLink(boolean allProjects) {
        return NavigationLinks.confirmationDialogLink(
                allProjects ? LocalizationKey.PROJECTS_IMPORT : LocalizationKey.PROJECT_IMPORT,
                LocalizationKey.GENERIC_BUTTON_CONFIRMATION,
                LocalizationKey.GENERIC_BUTTON_NEGATIVE);
    }

    /**
     * Error dialog with image, positive and text taken from enum names and no negative button;
     * errorDialogWithIdLink adds a dialogId to this route afterwards.
     */
    public static Route errorDialogLink(Icon icon, LocalizationKey okButtonText, LocalizationKey text) {
        Route.RouteBuilder builder = Route.builder()
                .segment("dialog")
                .segment("error");
        builder.param("image", icon.name());
        builder.param("positive", okButtonText.name());
        builder.param("text", text.name());
        return builder.build();
    }

    /**
     * All three keys switch together on allProjects, choosing the plural set when it is true, so
     * the message and both options match.
     */
    public static Route projectImportConflictDialogLink(boolean allProjects) {
        return NavigationLinks.confirmationDialogLink(
                allProjects ? LocalizationKey.PROJECTS_IMPORT_CONFLICT : LocalizationKey.PROJECT_IMPORT_CONFLICT,
                allProjects ? LocalizationKey.PROJECTS_IMPORT_CONFLICT_OPTION1 : LocalizationKey.PROJECT_IMPORT_CONFLICT_OPTION1,
                allProjects ? LocalizationKey.PROJECTS_IMPORT_CONFLICT_OPTION2 : LocalizationKey.PROJECT_IMPORT_CONFLICT_OPTION2);
    }

    /**
     * Changes the route built by errorDialogLink in place with addParam before returning it.
     */
    public static Route errorDialogWithIdLink(Icon icon, LocalizationKey okButtonText, LocalizationKey text, String callbackId) {
        Route route = errorDialogLink(icon, okButtonText, text);
        route.addParam("dialogId", callbackId);

        return route;
    }

    /**
     * languageTag is the BCP 47 tag from Locale.toLanguageTag, e.g. Locale.US gives "en-US".
     */
    public static Route regionSelectionLink(Locale locale) {
        return Route.builder()
                .segment("regionSelection")
                .param("languageTag", locale.toLanguageTag())
                .build();
    }

    /**
     * Ties actionEdit to estimate.isGeneric(): a generic estimate yields actionEdit "true", any
     * other "false".
     */
    private static Route estimatorEditLinkFor(Estimate estimate, EstimatorType estimator) {
        return estimatorEditLink(estimate, estimator, estimate.isGeneric());
    }

    /**
     * folderLink, folderSelectionLink and folderEntryLink build identical routes holding only
     * folderId.
     */
    public static Route folderLink(String folderId) {
        return Route.builder()
                .param("folderId", folderId)
                .build();
    }

    /**
     * Segments projects and estimatorList with the estimate's unique id, the estimator enum name,
     * and shouldGoToEstimator as "true" or "false" under actionEdit.
     */
    private static Route estimatorEditLink(Estimate estimate, EstimatorType estimator, boolean shouldGoToEstimator) {
        return Route.builder()
                .segment("projects")
                .segment("estimatorList")
                .param("projectId", estimate.getUniqueId())
                .param("estimator", estimator.name())
                .param("actionEdit", Boolean.toString(shouldGoToEstimator))
                .build();
    }

    /**
     * Passes a null folder name, so renameProjectLink leaves out the title parameter.
     */
    public static Route renameProjectById(String projectId) {
        return renameProjectLink(projectId, null);
    }

    /**
     * Picker dialog for a survey question: the question builder's enum name is the choiceCode, its
     * value the title, and every default choice becomes one token in values.
     */
    public static Route choicePickerDialogLink(String callbackId, AbstractQuestion choice, DimensionsInput input) {
        Route.RouteBuilder builder = Route.builder()
                .segment("dialog")
                .segment("picker")
                .param("dialogId", callbackId)
                .param("choiceCode", choice.getBuilder().name())
                .param("title", choice.getValue());

        // Each token comes from choiceSelectionToken as code, "#", display value; code "W12" with
        // display "12 in" gives "W12#12 in", and the tokens are joined with "~".
        builder.param("values", UrlUtils.join(Stream.of(choice.getDefaultChoices())
                .map(d -> choiceSelectionToken(d))
                .toList(), "~"));

        // findChoice is called with the given input and a null second argument; currentSelection
        // is sent only when it returns a match.
        DimensionsChoiceItem currentSelection = choice.findChoice(input, null);
        if (currentSelection != null) {
            builder.param("currentSelection", currentSelection.getDisplayValue());
        }

        return builder.build();
    }


    /**
     * title is added only when folderName is non-null; projectId is sent in every case.
     */
    public static Route renameProjectLink(String projectId, String folderName) {
        Route.RouteBuilder builder = Route.builder()
                .segment("renameProject")
                .param("projectId", projectId);

        if (folderName != null) {
            builder.param("title", folderName);
        }
        return builder.build();
    }

    /**
     * Same result as roomRequest(null): the folder id is set explicitly to null.
     */
    public static EstimatorListNavigationDataSource emptyRoomSelection() {
        return EstimatorListNavigationData2.builder()
                .withFolderId(null)
                .build();
    }

    /**
     * Segment brinoRexQuestion with the project id and questionCode under questionId;
     * roomQuestionsLink drops the question and uses brinoRexQuestions.
     */
    public static Route roomQuestionLink(String projectId, String questionCode) {
        return Route.builder()
                .segment("brinoRexQuestion")
                .param("projectId", projectId)
                .param("questionId", questionCode)
                .build();
    }

    public static EstimatorListNavigationDataSource roomRequest(String folderId) {
        return EstimatorListNavigationData2.builder()
                .withFolderId(folderId)
                .build();
    }

    public static Route roomQuestionsLink(String projectId) {
        return Route.builder()
                .segment("brinoRexQuestions")
                .param("projectId", projectId)
                .build();
    }

    /**
     * Segments dialog and estimatorList, with callbackId as dialogId and the project's unique id.
     */
    public static Route estimatorDialogLink(Estimate project, String callbackId) {
        return Route.builder()
                .segment("dialog")
                .segment("estimatorList")
                .param("dialogId", callbackId)
                .param("projectId", project.getUniqueId())
                .build();
    }

    public static Route projectIdLink(String projectId) {
        return Route.builder()
                .param("projectId", projectId)
                .build();
    }

    /**
     * SKU counterpart of choicePickerDialogLink: the selection's facet code is the dialogId, the
     * given token the choiceCode, and values are code#displayName tokens from pickerChoiceToken
     * joined with "~". currentSelection is optional and sent by display name.
     */
    public static Route simpleChoicePickerDialogLink(String token, ChoiceSkuSelectionItemBase selection, ChoiceSkuItem currentSelection) {
        Route.RouteBuilder builder = Route.builder()
                .segment("dialog")
                .segment("picker")
                .param("dialogId", selection.getFacetCode())
                .param("choiceCode", token)
                .param("title", selection.getDisplayName());

        builder.param("values", UrlUtils.join(Stream.of(selection.getValues())
                .map(v -> pickerChoiceToken(v))
                .toList(), "~"));

        if (currentSelection != null) {
            builder.param("currentSelection", currentSelection.displayName());
        }

        return builder.build();
    }

    /**
     * Two-choice dialog from choiceConfirmationDialogLink with the share message and a fixed
     * dialogId of "shareProjectDetailsDialogId".
     */
    public static Route shareProjectDetailsDialogLink() {
        Route route = NavigationLinks.choiceConfirmationDialogLink(
                LocalizationKey.PROJECT_DETAILS_SHARE_DIALOG_MESSAGE,
                LocalizationKey.PROJECT_DETAILS_SHARE_CHOICE_DIALOG_ONE,
                LocalizationKey.PROJECT_DETAILS_SHARE_CHOICE_DIALOG_TWO);

        route.addParam("dialogId", "shareProjectDetailsDialogId");
        return route;
    }

    /**
     * Requires a generic line: a null one throws IllegalStateException; otherwise that line's
     * estimator type is passed to estimatorNavigationWith.
     */
    public static EstimatorNavigationDataSource estimatorNavigationFor(Estimate project) {
        GenericEstimator generic = project.getGenericLine();
        if (generic == null) {
            throw new IllegalStateException("Cannot navigate to estimator without an estimator Project");
        }

        return estimatorNavigationWith(project, generic.getEstimator());
    }

    /**
     * title is added only for a non-null categoryName, while the breadcrumb list is joined with
     * "~" and sent on every call.
     */
    public static Route subCategoryLink(String categoryId, String categoryName, List<String> bagRoute) {
        Route.RouteBuilder builder = Route.builder()
                .segment("products")
                .segment("subCategories")
                .param("categoryId", categoryId);

        if (categoryName != null) {
            builder.param("title", categoryName);
        }

        builder.param("breadcrumb", UrlUtils.join(bagRoute, "~"));
        return builder.build();
    }

    /**
     * Edit mode and the embedded legacy route both derive from estimate.isGeneric() through
     * estimatorEditLinkFor, so withEditMode(true) pairs with actionEdit "true" in the URL. The
     * route is turned into text with toUrl, so the navigation data holds a string rather than a
     * Route.
     */
    public static EstimatorNavigationDataSource estimatorNavigationWith(Estimate estimate, EstimatorType type) {
        return EstimatorNavigationData2
                .builder()
                .withEstimator(type)
                .withProjectId(estimate.getUniqueId())
                .withProjectName(estimate.getCode())
                .withEditMode(estimate.isGeneric())
                .withResultLegacyRoute(NavigationLinks.estimatorEditLinkFor(estimate, type).toUrl())
                .build();
    }

    /**
     * Breadcrumb form of subCategoryLink: the null name leaves out title.
     */
    public static Route subCategoryBreadcrumbLink(String categoryId, List<String> bagRoute) {
        return subCategoryLink(categoryId, null, bagRoute);
    }

    /**
     * Maps a permission to the settings dialog message key, with one key each for camera, photo
     * library and location. Any other constant falls out of the switch and throws RuntimeException
     * naming it, and a null permission throws NullPointerException at the switch.
     */
    private static LocalizationKey settingsDialogMessage(PermissionType permission) {
        switch (permission) {
            case CAMERA:
                return LocalizationKey.ROOMS_TAB_NAVIGATE_TO_CAMERA_SETTINGS_DIALOG_MESSAGE;
            case PHOTO_LIBRARY:
                return LocalizationKey.ROOMS_TAB_NAVIGATE_TO_PHOTO_LIBRARY_SETTINGS_DIALOG_MESSAGE;
            case LOCATION:
                return LocalizationKey.MAPVIEW_OPEN_LOCATION_PERMISSION_SETTINGS_UNDERLINED;
        }

        throw new RuntimeException("Cannot find app setting dialog title: " + permission.name());
    }

    /**
     * Same as dialogTextLink plus buttonText; all three are plain strings, not localization keys.
     */
    public static Route textDialogLink(String title, String text, String buttonText) {
        return Route.builder()
                .segment("dialog")
                .param("title", title)
                .param("text", text)
                .param("buttonText", buttonText)
                .build();
    }

    /**
     * text is URL-encoded as UTF-8 before it enters the route, e.g. "a b&c" becomes "a+b%26c",
     * while title and screenName are sent raw. Every Java platform must support UTF-8, so the
     * catch branch, which would keep the raw text, is not reached in practice.
     */
    public static Route textContainerLink(String title, String text, String screenName) {
        try {
            text = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return Route.builder()
                .segment("textContainer")
                .param("screenName", screenName)
                .param("title", title)
                .param("text", text)
                .build();
    }

    /**
     * A Route from its constructor, with no segments or params, bypassing the builder.
     */
    public static Route emptyLink() {
        return new Route();
    }

    /**
     * title comes from the folder's name and folderId from its unique id; no segments.
     */
    public static Route folderTitleLink(EstimateAttributes folder) {
        return Route.builder()
                .param("title", folder.getName())
                .param("folderId", folder.getUniqueId()).build();
    }

    /**
     * Same dialog path as confirmationDialogLink, but the two buttons go under choiceOne and
     * choiceTwo instead of positive and negative.
     */
    public static Route choiceConfirmationDialogLink(LocalizationKey text, LocalizationKey positive, LocalizationKey negative) {
        Route.RouteBuilder builder = Route.builder()
                .segment("dialog")
                .segment("confirmation");
        builder.param("choiceOne", positive.name());
        builder.param("choiceTwo", negative.name());
        builder.param("text", text.name());
        return builder.build();
    }

    /**
     * objectType uses toString() of the model's type, not name(), while measurementSystem uses
     * name().
     */
    public static Route addObjectDialogLink(PlanObjectTypeModel typeModel, MeasurementSystem2 measurementSystem) {
        return Route.builder().segment("dialog")
                .segment("addObject")
                .segment("objectSpecifications")
                .param("objectType", typeModel.getType().toString())
                .param("measurementSystem", measurementSystem.name())
                .build();
    }

    public static Route folderSelectionLink(String folderId) {
        return Route.builder()
                .param("folderId", folderId)
                .build();
    }

    /**
     * Width and length are written with String.valueOf(double), e.g. 3 and 2.5 give "3.0" and
     * "2.5"; no measurement system is sent.
     */
    public static Route addObjectWithSizeDialogLink(PlanObjectTypeModel typeModel, double initialWidth, double initialLength) {
        return Route.builder().segment("dialog")
                .segment("addObject")
                .segment("objectSpecifications")
                .param("objectType", typeModel.getType().toString())
                .param("width", String.valueOf(initialWidth))
                .param("length", String.valueOf(initialLength))
                .build();
    }

    public static Route forgotPasswordLink() {
        return Route.builder()
                .segment("forgotPassword")
                .build();
    }

    /**
     * exitOnSaveOrBack is passed as given under exitMode, on the same path and dialogId as
     * arTutorialLink.
     */
    public static Route arTutorialExitLink(String exitOnSaveOrBack) {
        return Route.builder()
                .segment("plans").segment("createWithAr").segment("arTutorial")
                .param("dialogId", "tutorialDialogId")
                .param("exitMode", exitOnSaveOrBack)
                .build();
    }

    /**
     * Full heat-options dialog: clearance and the heated and tiled flags use String.valueOf text,
     * the element type comes from typeModel.getValue().name(), and every argument must be non-null
     * because each is dereferenced.
     */
    public static Route editHeatOptionsDialogLink(
            MeasurementSystem2 measurementSystem,
            FloorPlanElementType typeModel,
            HoleType holeType,
            HeatOptions heatOptions,
            RoomType roomType,
            FloorType floorType) {
        Route.RouteBuilder builder = Route.builder()
                .segment("dialog")
                .segment("editHeatOptions")
                .param("measurementSystem", measurementSystem.name())
                .param("clearance", String.valueOf(heatOptions.getClearance()))
                .param("selectionType", holeType.name())
                .param("floorPlanElementTypeValue", typeModel.getValue().name())
                .param("heated", String.valueOf(heatOptions.isHeated()))
                .param("tiled", String.valueOf(heatOptions.isTiled()))
                .param("floorPlanRoomTypeValue", roomType.name())
                .param("floorPlanTypeValue", floorType.name());

        // objectType is added only when the element has an object type; a null leaves the
        // parameter out.
        FloorPlanElementType.ObjectType type = typeModel.getObjectType();
        if (type != null) {
            builder.param("objectType", type.name());
        }
        return builder.build();
    }

    /**
     * Answer route on the dialog/confirmation path holding only the answer string;
     * errorDialogAnswerLink does the same on dialog/error.
     */
    public static Route confirmationAnswerDialogLink(String answer) {
        Route.RouteBuilder builder = Route.builder()
                .segment("dialog")
                .segment("confirmation");
        builder.param("answer", answer);
        return builder.build();
    }

    public static Route textLink(LocalizationKey text) {
        return Route.builder()
                .param("text", text.name())
                .build();
    }

    /**
     * Place lookup under talsaRen with the prediction's place id and its full text as name; no
     * coordinates, unlike dealerSearchLink.
     */
    public static Route dealerPlaceLink(AutocompletePrediction2 prediction) {
        return Route.builder().segment("talsaRen")
                .param("placeId", prediction.getPlaceId())
                .param("name", prediction.getFullText())
                .build();
    }

    public static Route folderEntryLink(String folderId) {
        return Route.builder()
                .param("folderId", folderId)
                .build();
    }

    /**
     * result is "true" or "false" from String.valueOf.
     */
    public static Route deleteAccountResultLink(boolean success) {
        return Route
                .builder()
                .segment("deleteAccountResult")
                .param("result", String.valueOf(success))
                .build();
    }

    /**
     * Walks content.getProjects once and fills two lists in step, so position i of projectIds and
     * projectTypes describes the same project; types use the estimate type's enum name. folderId
     * is added only when non-null.
     */
    public static Route projectsFolderLink(ProjectsAndFoldersBase content, String folderId) {
        List<String> ids = new ArrayList<>();
        List<String> types = new ArrayList<>();

        for (Estimate project : content.getProjects()) {
            ids.add(project.getUniqueId());
            types.add(project.getEstimateType().name());
        }

        Route.RouteBuilder builder = Route.builder()
                .param("projectIds", UrlUtils.join(ids, "~"))
                .param("projectTypes", UrlUtils.join(types, "~"));

        if (folderId != null) {
            builder.param("folderId", folderId);
        }

        return builder.build();
    }

    public static Route errorDialogAnswerLink(String answer) {
        Route.RouteBuilder builder = Route.builder()
                .segment("dialog")
                .segment("error");
        builder.param("answer", answer);
        return builder.build();
    }

    /**
     * Same renameProject segment as renameProjectLink but keyed by the product's id, variant,
     * name, image and unit price (via String.valueOf); title only with a folder name.
     */
    public static Route renameProductLink(String folderName, AbstractAddedProduct product) {
        Route.RouteBuilder builder = Route.builder()
                .segment("renameProject")
                .param("productId", product.getProductId())
                .param("variantId", product.getVariantId())
                .param("name", product.getName())
                .param("image", product.getImageUrl())
                .param("price", String.valueOf(product.getUnitPrice()));

        if (folderName != null) {
            builder.param("title", folderName);
        }

        return builder.build();
    }

    /**
     * Picker dialog with no values list; currentSelectionName and token are sent as given.
     */
    public static Route pickerDialogWithSelectionLink(String token, String callbackId, String currentSelectionName) {
        return Route.builder()
                .segment("dialog")
                .segment("picker")
                .param("dialogId", callbackId)
                .param("currentSelection", currentSelectionName)
                .param("choiceCode", token)
                .build();
    }

    /**
     * Unlike estimatorEditLink, actionEdit is fixed to "true" here and the generic line's
     * estimatorToken is added.
     */
    public static Route estimatorListWithTokenLink(Estimate estimate, GenericEstimator generic) {
        return Route.builder()
                .segment("projects")
                .segment("estimatorList")
                .param("projectId", estimate.getUniqueId())
                .param("estimator", generic.getEstimator().name())
                .param("estimatorToken", generic.getEstimatorToken())
                .param("actionEdit", Boolean.toString(true))
                .build();
    }

    /**
     * Short form of the editHeatOptions dialog holding only clearance and the two flags, none of
     * the plan context editHeatOptionsDialogLink sends.
     */
    public static Route editHeatOptionsSummaryLink(HeatOptions options) {
        return Route.builder()
                .segment("dialog")
                .segment("editHeatOptions")
                .param("clearance", String.valueOf(options.getClearance()))
                .param("heated", String.valueOf(options.isHeated()))
                .param("tiled", String.valueOf(options.isTiled()))
                .build();
    }

    /**
     * The message key comes from settingsDialogMessage, so an unsupported permission throws before
     * any route is built; the dialogId is fixed.
     */
    public static Route settingsNavigationDialogLink(PermissionType permission) {
        Route route = NavigationLinks.confirmationDialogLink(
                settingsDialogMessage(permission),
                LocalizationKey.GENERIC_BUTTON_CONFIRMATION,
                LocalizationKey.GENERIC_BUTTON_CLOSE);
        route.addParam("dialogId", "NAVIGATE_TO_SETTINGS_DIALOG_ID");
        return route;
    }

    public static Route itemPickerLink(LocalizationKey key) {
        return Route.builder()
                .param("itemPickerKey", key.name())
                .build();
    }

    /**
     * photoIndex must be non-null because toString is called on it; index 0 is sent as "0".
     */
    public static Route projectPhotoLink(String projectId, Integer photoIndex) {
        return Route.builder()
                .param("projectId", projectId)
                .param("photoIndex", photoIndex.toString())
                .build();
    }

    public static Route loginSuccessLink() {
        return Route.builder()
                .segment("loginSuccess")
                .build();
    }

    /**
     * Segments plans, plan and edit with plan and project ids and the room type's enum name.
     */
    public static Route planEditLink(String projectId, String planId, RoomType typeModel) {
        return Route.builder()
                .segment("plans").segment("plan").segment("edit")
                .param("planId", planId)
                .param("projectId", projectId)
                .param("floorPlanRoomTypeValue", typeModel.name())
                .build();
    }

    /**
     * A single dialog segment with the caller's dialogId and the generic line's estimator token.
     */
    public static Route estimatorTokenDialogLink(GenericEstimator generic, String dialogId) {
        return Route.builder()
                .segment("dialog")
                .param("dialogId", dialogId)
                .param("estimatorToken", generic.getEstimatorToken())
                .build();
    }

    public static Route planProjectLink(String projectId) {
        return Route.builder()
                .segment("plans")
                .param("projectId", projectId)
                .build();
    }

    public static Route planUpdatedLink(boolean planUpdated) {
        return Route.builder()
                .param("planUpdated", String.valueOf(planUpdated))
                .build();
    }

    /**
     * Product route from productQueryBuilder, then variantId, cloudEntryId and projectId each
     * added only when present; project may be null.
     */
    public static Route variantLink(AbstractAddedProduct product, Estimate project) {
        Route.RouteBuilder builder = productQueryBuilder(product.getProductId(), product.getName());

        String variantId = product.getVariantId();
        if (variantId != null) {
            builder.param("variantId", variantId);
        }

        String cloudEntryId = product.getCloudEntryId();
        if (cloudEntryId != null) {
            builder.param("cloudEntryId", cloudEntryId);
        }

        if (project != null) {
            builder.param("projectId", project.getUniqueId());
        }

        return builder.build();
    }

    /**
     * code, "#", display value; the token form choicePickerDialogLink joins with "~".
     */
    private static String choiceSelectionToken(DimensionsChoiceItem item) {
        return item.getCode() + "#" + item.getDisplayValue();
    }

    /**
     * The summary's code as productId with its stripped name; no variant parameter.
     */
    public static Route productVariantLink(ProductSummary summary) {
        return productQueryBuilder(summary.getCode(), summary.getName()).build();
    }

    /**
     * code, "#", displayName; the token form simpleChoicePickerDialogLink joins with "~".
     */
    private static String pickerChoiceToken(ChoiceSkuItem v) {
        return v.code() + "#" + v.displayName();
    }

    public static Route variantKeywordLink(ProductSummary product, String keyword) {
        return productQueryBuilder(product.getCode(), product.getName())
                .param("keyword", keyword)
                .build();
    }

    /**
     * Copies every parameter of source into destination through addParam and returns destination
     * itself, so the first argument is changed; only params are copied, not segments.
     */
    public static Route copyParams(Route destination, Route source) {
        for (Map.Entry<String, String> param : source.getParams().entrySet()) {
            destination.addParam(param.getKey(), param.getValue());
        }

        return destination;
    }

    /**
     * Passes a null name, so productQueryBuilder leaves out productName.
     */
    public static Route productIdLink(String productId) {
        return productNameLink(productId, null);
    }

    /**
     * Object-type step of the add-object dialog: the element category is fixed to OBJECT, and
     * isHeatableValue comes from toString of attributes.isHeatable(), which must be non-null.
     */
    public static Route addObjectTypeDialogLink(MeasurementSystem2 measurementSystem, RoomType roomType, PlanAttributes attributes) {
        return Route.builder().segment("dialog")
                .segment("addObject")
                .param("measurementSystem", measurementSystem.name())
                .param("floorPlanElementTypeValue", FloorPlanElementType.Category.OBJECT.name())
                .param("floorPlanRoomTypeValue", roomType.name())
                .param("floorPlanTypeValue", attributes.getFloorPlanType().name())
                .param("isHeatableValue", attributes.isHeatable().toString())
                .build();
    }

    public static Route productNameLink(String id, String name) {
        return productQueryBuilder(id, name)
                .build();
    }


    /**
     * Specification step after addObjectTypeDialogLink: adds the objectSpecifications segment and
     * the chosen object type, via toString, under addObjectTypeId.
     */
    public static Route addObjectSpecDialogLink(MeasurementSystem2 measurementSystem, FloorPlanElementType.ObjectType objectType, RoomType roomType, PlanAttributes attributes) {
        return Route.builder().segment("dialog")
                .segment("addObject")
                .segment("objectSpecifications")
                .param("measurementSystem", measurementSystem.name())
                .param("addObjectTypeId", objectType.toString())
                .param("floorPlanRoomTypeValue", roomType.name())
                .param("floorPlanTypeValue", attributes.getFloorPlanType().name())
                .param("isHeatableValue", attributes.isHeatable().toString())
                .build();
    }

    /**
     * productImages is sent as given: String.join over a single element adds no separator.
     */
    public static Route product360Link(String baseProduct, String productImages) {
        return Route.builder().segment("products")
                .segment("view360")
                .param("productName", baseProduct)
                .param("product360ImageUrls", String.join(",", productImages))
                .build();
    }

    /**
     * Two-choice dialog offering camera or photo library, with a fixed dialogId of
     * "addPhotoRoomProjectDetailsDialogId".
     */
    public static Route addPhotoDialogLink() {
        Route route = NavigationLinks.choiceConfirmationDialogLink(
                LocalizationKey.ROOM_PROJECT_DETAILS_ADD_PHOTO_DIALOG_MESSAGE,
                LocalizationKey.ROOM_PROJECT_DETAILS_PHOTOS_WITH_CAMERA,
                LocalizationKey.ROOM_PROJECT_DETAILS_PHOTOS_WITH_LIBRARY);

        route.addParam("dialogId", "addPhotoRoomProjectDetailsDialogId");
        return route;
    }

    /**
     * productId with no productName, since the name is null; productType only when non-null.
     */
    public static Route productTypeLink(String productId, String productType) {
        Route.RouteBuilder builder = productQueryBuilder(productId, null);
        if (productType != null) {
            builder.param("productType", productType);
        }

        return builder.build();
    }

    /**
     * All five values are sent as given, price included as a string; renameProductLink instead
     * reads them from a product.
     */
    public static Route addProductToProjectLink(String productId,
                                                String productVariantId,
                                                String productName,
                                                String productImage,
                                                String productUnitPrice) {
        return Route.builder()
                .segment("addProductToProject")
                .param("productId", productId)
                .param("variantId", productVariantId)
                .param("name", productName)
                .param("image", productImage)
                .param("price", productUnitPrice)
                .build();
    }

    /**
     * Shared start for product routes: the products and productList segments plus productId. A
     * non-null name goes through StringUtils.stripHtml before becoming productName. The builder is
     * returned unbuilt so callers can append variant, keyword or project params.
     */
    private static Route.RouteBuilder productQueryBuilder(String id, String name) {
        Route.RouteBuilder builder = Route.builder();
        builder.segment("products");
        builder.segment("productList");

        builder.param("productId", id);

        if (name != null) {
            builder.param("productName", StringUtils.stripHtml(name));
        }

        return builder;
    }

    public static Route createWithArLink() {
        return Route.builder()
                .segment("plans")
                .segment("createWithAr")
                .build();
    }

    public static Route certificationsLink(String id) {
        return Route.builder()
                .segment("products")
                .segment("certifications")
                .param("productId", id)
                .build();
    }

    /**
     * Same path as createWithArLink plus folderId.
     */
    public static Route createWithArFolderLink(String folderId) {
        return Route.builder()
                .segment("plans")
                .segment("createWithAr")
                .param("folderId", folderId)
                .build();
    }

    /**
     * Segments products, productList and configuration; the name argument is sent under
     * productType.
     */
    public static Route productConfigurationLink(String id, String name) {
        return Route.builder()
                .segment("products")
                .segment("productList")
                .segment("configuration")
                .param("productId", id)
                .param("productType", name)
                .build();
    }
}
