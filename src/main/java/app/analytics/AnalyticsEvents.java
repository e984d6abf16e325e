/*
 * Builds the analytics events the app records, as static factories that each return an Event with
 * a fixed name, an optional id and zero or more data entries. Each data entry comes from one of
 * four private helpers that wrap a key and value in an EventDataImpl, as text (alphaData) or as a
 * number (numericalData). The class holds no fields, so each factory is independent and its result
 * depends only on its arguments and what it reads from them. Small private helpers turn booleans,
 * enums and plan views into the label strings the events carry. The built Event is returned to the
 * caller, and AnalyticsTracker.trackEvent accepts that type.
 */
package app.analytics;

import app.projectlist.FilterType;
import app.projectlist.ScreenMode;

import app.survey2.QuestionBase;
import app.survey2.EstimatorType;

import app.floorplan4.FloorPlanElementType.ObjectType;
import app.floorplan4.FloorPlanElementType;
import app.floorplan4.FloorPlanItem;
import app.floorplan4.FloorType;

import java.util.Arrays;
import java.util.List;

import util.UrlUtils;

import app.estimate.Estimate;
import app.estimate.GenericEstimator;

import app.banner.TutorialArguments.TutorialPhase;

import app.product.configurator.FacetOption;

import app.plan.HeatOptions;
import app.plan.MeasurementSystem2;
import app.plan.PlanType;

import app.floorplan5.DrawingSizeData;

import app.view2.PlanView;

import app.user.User;

import app.floorplan3.PolygonUtils;

import app.survey2.ProductQuestion;

import dealer2.Dealer2;

public class AnalyticsEvents {

    // EVENT PROPS

    private static EventDataImpl stringParameter(String key, String value) {
        // Stores the value as text. Every string-valued data entry in this class goes through
        // here, except the url entries, which go through truncatedStringParameter.
        return EventDataImpl.builder().name(key).alphaData(value).build();
    }

    /**
     * Limits a text value to its last 100 characters rather than its first. For example, a
     * 130-character value becomes substring(30), which is characters 30 to 129, exactly 100. A
     * value of 100 characters or fewer is stored unchanged. Only the url entries of
     * downloadDocument, openCertificate and opensFAQAnswer use this.
     */
    private static EventDataImpl truncatedStringParameter(String key, String value) {
        int maxLength = 100;
        if (value.length() > maxLength) {
            value = value.substring(value.length() - maxLength); // keep only the last part of the value
        }
        return EventDataImpl.builder().name(key).alphaData(value).build();
    }

    /**
     * Records the flag as the text "true" or "false" in alphaData, not as a number, so booleans
     * arrive in the same form as the other string entries.
     */
    private static EventDataImpl booleanParameter(String key, Boolean value) {
        return EventDataImpl.builder().name(key).alphaData(value.toString()).build();
    }

    /**
     * Only numeric helper; integer counts such as product, project and point counts are cast to
     * double before reaching it and are stored as numericalData.
     */
    private static EventDataImpl doubleParameter(String key, Double value) {
        return EventDataImpl.builder().name(key).numericalData(value).build();
    }

    // PLAN DETAILS SCREEN

    public static Event savePlanDetails() {
        return EventImpl.builder().name("savePlanDetails").build();
    }

    public static Event cancelAccountChanges() {
        return EventImpl.builder().name("cancelAccountChanges").build();
    }

    public static Event updateClientInformation() {
        return EventImpl.builder().name("updateClientInformation").build();
    }

    /**
     * Records the plan type through its getKey value, while the measurement-system events record
     * the enum's name(); the two kinds of label therefore need not match in form.
     */
    public static Event planApplicationTypeTapped(PlanType type) {
        return EventImpl.builder().name("planApplicationTypeTapped")
                .addData(stringParameter("ApplicationType", type.getKey())).build();
    }

    public static Event planDetailsMeasurementSystemChanged(MeasurementSystem2 measurementSystem) {
        return EventImpl.builder().name("planDetailsMeasurementSystemChanged")
                .addData(stringParameter("Measurement", measurementSystem.name())).build();
    }

    /**
     * Each label pairs a caption with the boolean's text, for example roomNameChanged true gives
     * "Name: true". The three labels are handed to UrlUtils.join with a pipe separator, in the
     * fixed order name, measurement, application type.
     */
    public static String roomOptionsSummary(boolean roomNameChanged, boolean measurementSystemChanged, boolean planTypeChanged) {
        String nameChangedStatus = "Name: " + roomNameChanged;
        String measurementStatus = "Measurement: " + measurementSystemChanged;
        String planTypeStatus = "Application type: " + planTypeChanged;

        return UrlUtils.join(Arrays.asList(nameChangedStatus, measurementStatus, planTypeStatus), "|");
    }

    /**
     * All three change flags travel in the single PlanInfoChanged entry built by
     * roomOptionsSummary, rather than as three separate entries.
     */
    public static Event updateRoomOptions(boolean roomNameChanged, boolean measurementSystemChanged, boolean planTypeChanged) {
        return EventImpl.builder().name("updateRoomOptions")
                .addData(stringParameter("PlanInfoChanged", roomOptionsSummary(roomNameChanged, measurementSystemChanged, planTypeChanged))).build();
    }

    // HEATOPTION ACTIONS

    public static Event editHeatOptions(HeatOptions heatOptions) {
        // Sends the two heat-option flags as separate text entries, Tiled and Heated, through
        // booleanParameter.
        return EventImpl.builder().name("editHeatOptions")
                .addData(booleanParameter("Tiled", heatOptions.isTiled()))
                .addData(booleanParameter("Heated", heatOptions.isHeated())).build();
    }

    public static Event heatOptionsToolbarButton() {
        return EventImpl.builder().name("heatOptionsToolbarButton").build();
    }

    // SURVEY ESTIMATOR

    public static Event tapNext(EstimatorType type, ProductQuestion question) {
        // Question id, text and number all come from question.getQuestionData(): the step supplies
        // the code and text, and the navigation supplies the current step number as text. The
        // product code becomes the AnswerID.
        return EventImpl.builder().name("tapNext")
                .addData(stringParameter("estimator", type.getCode()))
                .addData(stringParameter("questionId", question.getQuestionData().getStep().getCode()))
                .addData(stringParameter("AnswerID", question.getProductCode()))
                .addData(stringParameter("questionText", question.getQuestionData().getStep().getQuestion()))
                .addData(stringParameter("questionNumber", question.getQuestionData().getNavigation().getCurrentStepNum().toString())).build();
    }

    public static Event tapPrevious(EstimatorType type, QuestionBase question) {
        // Reads the same step and navigation fields as tapNext, but through getQuestion() on a
        // QuestionBase, and carries no AnswerID.
        return EventImpl.builder().name("tapPrevious")
                .addData(stringParameter("estimator", type.getCode()))
                .addData(stringParameter("questionId", question.getQuestion().getStep().getCode()))
                .addData(stringParameter("questionText", question.getQuestion().getStep().getQuestion()))
                .addData(stringParameter("questionNumber", question.getQuestion().getNavigation().getCurrentStepNum().toString())).build();
    }

    public static Event estimatorComplete(EstimatorType type) {
        return EventImpl.builder().name("estimatorComplete")
                .addData(stringParameter("estimator", type.getCode())).build();
    }

    /**
     * Selects the file_type label in projectShared: PDF is recorded as "PDF", and APP_FILE as the
     * other label given there.
     */
    public enum ProjectFileType {
        PDF, APP_FILE
    }

    /**
     * Maps the flag to "recommended" when true and "regular" when false, for the answerType entry.
     */
    private static String answerTypeLabel(boolean selectedOptionIsRecommended) {
        return selectedOptionIsRecommended ? "recommended" : "regular";
    }

    public static Event answerProvided(String question, String selectedOption, boolean selectedOptionIsRecommended) {
        // The question is recorded as the event id, not as a data entry, while the chosen option
        // and its recommended status go into data.
        return EventImpl.builder().name("answerProvided")
                .id(question)
                .addData(stringParameter("AnswerID", selectedOption))
                .addData(stringParameter("answerType", answerTypeLabel(selectedOptionIsRecommended))).build();
    }

    public static Event doneQuestion(String question) {
        return EventImpl.builder().name("doneQuestion").id(question).build();
    }

    public static Event nextQuestion(String question) {
        return EventImpl.builder().name("nextQuestion").id(question).build();
    }

    public static Event previousQuestion(String question) {
        return EventImpl.builder().name("previousQuestion").id(question).build();
    }

    // OTHER

    public static Event createFolder(boolean firstTime) {
        // The flag picks between two event names instead of adding a data entry: true gives
        // "firstEmptyFolder", false gives "createFolder". arPlanOpened, manualPlanOpened and
        // createProductList follow the same pattern.
        return EventImpl.builder().name(firstTime ? "firstEmptyFolder" : "createFolder").build();
    }

    public static Event moveProjectFromFolder(boolean movedToProjectList) {
        // Recorded destination is "projectList" when the flag is true and "newFolder" otherwise.
        return EventImpl.builder().name("moveProjectFromFolder")
                .addData(stringParameter("projectDestination", movedToProjectList ? "projectList" : "newFolder"))
                .build();
    }

    public static Event projectEditingToggled(ScreenMode mode) {
        // The event names the action that led to the mode: reaching STANDARD_MODE records
        // cancelProjectEditing, and any other mode records tapEditProjects. Because this is a
        // switch on an enum, a null mode throws NullPointerException.
        switch (mode) {
            case STANDARD_MODE:
                return EventImpl.builder().name("cancelProjectEditing").build();
            default:
                return EventImpl.builder().name("tapEditProjects").build();
        }
    }

    public static Event tapResizeObject(PlanView view) {
        // Plan type and object type are always present. The size entries are added only when the
        // view has a drawing size, which addObjectSize checks.
        EventImpl.EventBuilder event = EventImpl.builder().name("tapResizeObject")
                .addData(stringParameter("PlanType", view.getFloorType().getKey()))
                .addData(stringParameter("ObjectType", objectTypeName(view)));

        // Appends the width and the length or height to the same builder, so this must run before
        // build().
        addObjectSize(event, view);

        return event.build();
    }

    private static void addObjectSize(EventImpl.EventBuilder event, PlanView view) {
        DrawingSizeData size = view.getDrawingSize();
        // Without a drawing size the event is still sent, just without any dimension entries.
        if (size == null) {
            return;
        }

        addObjectDimensions(event, size, view.getFloorType());
    }

    /**
     * Width is always recorded. The second dimension takes its value from size.getHeight() but is
     * named by plan type, as described on the check below.
     */
    private static void addObjectDimensions(EventImpl.EventBuilder event, DrawingSizeData size, FloorType planType) {
        event.addData(doubleParameter("objectWidth", size.getWidth()));
        // Compares the floor type's enum name with "FLOOR". For a floor plan the drawing height is
        // recorded as objectLength, and for every other plan type it is recorded as objectHeight.
        if (planType.name().equals("FLOOR")) {
            event.addData(doubleParameter("objectLength", size.getHeight()));
        } else {
            event.addData(doubleParameter("objectHeight", size.getHeight()));
        }
    }

    /**
     * Returns "" when the view has no element type, or when that element type has no object type.
     * This keeps the ObjectType entry present, with an empty value, instead of failing.
     */
    private static String objectTypeName(PlanView view) {
        FloorPlanElementType elementType = view.getElementType();
        if (elementType == null) {
            return "";
        }

        ObjectType objectType = elementType.getObjectType();
        if (objectType == null) {
            return "";
        }

        return objectType.name();
    }

    public static Event tapResizeWall(PlanView view) {
        // Reads the wall length from the view, whereas wallResize takes the length as an argument.
        return EventImpl.builder().name("tapResizeWall")
                .addData(stringParameter("PlanType", view.getFloorType().getKey()))
                .addData(doubleParameter("wallLength", view.getWallLength())).build();
    }

    public static Event openPhoto() {
        return EventImpl.builder().name("openPhoto").build();
    }

    public static Event viewAllPhotos() {
        return EventImpl.builder().name("viewAllPhotos").build();
    }

    public static Event scrollPromotionalImage() {
        return EventImpl.builder().name("scrollPromotionalImage").build();
    }

    public static Event doorSwing(boolean left) {
        return EventImpl.builder().name("doorSwing")
                .addData(stringParameter("doorSwingDirection", left ? "right" : "left")).build();
    }

    public static Event setUserLocale() {
        return EventImpl.builder().name("setUserLocale").build();
    }

    public static Event dealerDetailsCommunicate(Dealer2 dealer, String type) {
        return EventImpl.builder().name("dealerDetailsCommunicate")
                .id(dealer.getName())
                .addData(stringParameter("dealerCommunicationType", type)).build();
    }

    public static Event dealerDetailsNavigate(Dealer2 dealer) {
        return EventImpl.builder().name("dealerDetailsNavigate").id(dealer.getName()).build();
    }

    public static Event dealerSearchResultTap(String search) {
        return EventImpl.builder().name("dealerSearchResultTap")
                .addData(stringParameter("Search", search)).build();
    }

    public static Event addPointTapped(String product) {
        return EventImpl.builder().name("addPointTapped").id(product).build();
    }

    public static Event addToFolder(int numberOfProducts, String estimateReference) {
        // The int count is cast to double so it goes in as numerical data. The estimate reference
        // is stored under the ProjectType key.
        return EventImpl.builder().name("addToFolder")
                .addData(doubleParameter("ProjectsAdded", (double) numberOfProducts))
                .addData(stringParameter("ProjectType", estimateReference))
                .build();
    }

    public static Event editRoomNotes() {
        return EventImpl.builder().name("editRoomNotes").build();
    }

    public static Event wallResize(PlanView view, double wallLength, boolean moved) {
        // The moved flag is recorded as the text "Scale" when true and "Not Scaled" when false.
        return EventImpl.builder().name("wallResize")
                .addData(stringParameter("PlanType", view.getFloorType().getKey()))
                .addData(stringParameter("ObjectType", objectTypeName(view)))
                .addData(stringParameter("Scale", moved ? "Scale" : "Not Scaled"))
                .addData(doubleParameter("wallLength", wallLength)).build();
    }

    public static Event objectResize(PlanView view, DrawingSizeData size, boolean moved) {
        // Unlike tapResizeObject, this does not check size for null. addObjectDimensions calls
        // size.getWidth() directly, so the caller must pass a non-null size.
        EventImpl.EventBuilder event = EventImpl.builder().name("objectResize")
                .addData(stringParameter("PlanType", view.getFloorType().getKey()))
                .addData(stringParameter("ObjectType", objectTypeName(view)))
                .addData(stringParameter("Scale", moved ? "Scale" : "Not Scaled"));

        addObjectDimensions(event, size, view.getFloorType());

        return event.build();
    }

    public static Event tutorialStart(TutorialPhase phase) {
        // Only TutorialPhase.OBJECT_ADDED selects the object tutorial name; every other phase
        // selects the plan tutorial name. The completed and abandon events below choose their
        // names the same way.
        String event = (phase == TutorialPhase.OBJECT_ADDED) ? "objectTutorialStart" : "planTutorialStart";
        return EventImpl.builder().name(event)
                .addData(stringParameter("UserTriggered", tutorialTriggerSource(phase))).build();
    }

    public static Event tutorialCompleted(TutorialPhase phase) {
        String event = (phase == TutorialPhase.OBJECT_ADDED) ? "objectTutorialCompleted" : "planTutorialCompleted";
        return EventImpl.builder().name(event)
                .addData(stringParameter("UserTriggered", tutorialTriggerSource(phase))).build();
    }

    public static Event tutorialAbandon(TutorialPhase phase) {
        String event = (phase == TutorialPhase.OBJECT_ADDED) ? "objectTutorialAbandon" : "planTutorialAbandon";
        return EventImpl.builder().name(event)
                .addData(stringParameter("UserTriggered", tutorialTriggerSource(phase))).build();
    }

    public static Event scrollProductImage(String image) {
        return EventImpl.builder().name("scrollProductImage").id(image).build();
    }

    public static Event initializeSignUp() {
        return EventImpl.builder().name("initializeSignUp").build();
    }

    public static Event applyFilter(FilterType filterType) {
        return EventImpl.builder().name("applyFilter").addData(stringParameter("ProjectType", filterType.name())).build();
    }

    public static Event selectStatus(Estimate.EstimateStatus status) {
        return EventImpl.builder().name("selectStatus")
                .addData(stringParameter("statusName", statusLabel(status))).build();
    }

    /**
     * Folds the estimate statuses into the fixed labels used by the statusName entry. A null
     * status throws NullPointerException at the switch.
     */
    private static String statusLabel(Estimate.EstimateStatus status) {
        switch (status) {
            // Both in-progress statuses share the single label "inProgress".
            case IN_PROGRESS:
            case IN_PROGRESS_INTERNAL:
                return "inProgress";
            case PAYMENT_PENDING:
                return "paymentPending";
            case APPROVED:
                return "approved";
            case COMPLETED:
                return "completed";
            // Any status not listed above, including values added to the enum later, is reported
            // as "pendingApproval".
            default:
                return "pendingApproval";
        }
    }

    public static Event tapAccountSettings() {
        return EventImpl.builder().name("tapAccountSettings").build();
    }

    public static Event tapMyPositionButton() {
        return EventImpl.builder().name("tapMyPositionButton").build();
    }

    public static Event openLocationSettings() {
        return EventImpl.builder().name("openLocationSettings").build();
    }

    public static Event arPlanOpened(boolean firstTime) {
        return EventImpl.builder().name(firstTime ? "firstArPlan" : "aRPlan").build();
    }

    public static Event addRecommendedProductsToRoom(double selected, double total) {
        // Computes the percentage in double and then truncates it toward zero. For example, 2 of 3
        // gives 66.66..., which becomes 66, not 67. With total 0, Java's double division gives NaN
        // for 0/0, which the cast turns into 0, and infinity for a positive selection, which the
        // cast turns into Integer.MAX_VALUE.
        final int percentage = (int) ((selected / total) * 100);
        return EventImpl.builder().name("addRecommendedProductsToRoom")
                .addData(doubleParameter("Percentage", (double) percentage)).build();
    }

    public static Event addRecommendedProductsCancellation() {
        return EventImpl.builder().name("addRecommendedProductsCancellation").build();
    }

    public static Event manualPlanOpened(boolean firstTime) {
        return EventImpl.builder().name(firstTime ? "firstManualPlan" : "manualPlan").build();
    }

    public static Event dismissTutorial() {
        return EventImpl.builder().name("dismissTutorial").build();
    }

    public static Event projectTutorialAbandon(boolean auto) {
        // A true flag records "userTriggered" and a false flag records "firstTime";
        // projectTutorialStart and projectTutorialCompleted map the flag the same way.
        return EventImpl.builder().name("projectTutorialAbandon")
                .addData(stringParameter("UserTriggered", triggerValue(auto))).build();
    }

    public static Event addObjectToolbarButton(FloorType floorType) {
        return EventImpl.builder().name("addObjectToolbarButton")
                .addData(stringParameter("PlanType", floorType.getKey())).build();
    }

    public static Event openRoomPlan(FloorType floorType) {
        return EventImpl.builder().name("openRoomPlan")
                .addData(stringParameter("PlanType", floorType.getKey())).build();
    }

    public static Event createProductList(boolean first) {
        return EventImpl.builder().name(first ? "firstProductList" : "createProductList").build();
    }

    public static Event logIn() {
        return EventImpl.builder().name("logIn").build();
    }

    public static Event importProjectsDismiss() {
        return EventImpl.builder().name("importProjectsDismiss").build();
    }

    public static Event importProjectsNewCopy() {
        return EventImpl.builder().name("importProjectsNewCopy").build();
    }

    public static Event openDealerList() {
        return EventImpl.builder().name("openDealerList").build();
    }

    public static Event forgetPassword() {
        return EventImpl.builder().name("forgetPassword").build();
    }

    public static Event openProduct(String productId) {
        return EventImpl.builder().name("openProduct").id(productId).build();
    }

    public static Event cancelAddObject(FloorType planType) {
        return EventImpl.builder().name("cancelAddObject")
                .addData(stringParameter("PlanType", planType.getKey())).build();
    }

    public static Event signUp() {
        return EventImpl.builder().name("signUp").build();
    }

    public static Event deletePhoto() {
        return EventImpl.builder().name("deletePhoto").build();
    }

    /**
     * Only TutorialPhase.MANUAL counts as user-started, so every other phase, OBJECT_ADDED
     * included, reports "firstTime".
     */
    private static String tutorialTriggerSource(TutorialPhase tutorialPhase) {
        return triggerValue(tutorialPhase == TutorialPhase.MANUAL);
    }

    /**
     * The single place that maps a start flag to the UserTriggered text, shared by the tutorial
     * events and the project tutorial events.
     */
    private static String triggerValue(boolean manuallyStarted) {
        return manuallyStarted ? "userTriggered" : "firstTime";
    }

    public static Event arMeasurementSystemChanged(MeasurementSystem2 measurementSystem) {
        return EventImpl.builder().name("arMeasurementSystemChanged")
                .addData(stringParameter("Measurement", measurementSystem.name())).build();
    }

    public static Event projectTutorialStart(boolean auto) {
        return EventImpl.builder().name("projectTutorialStart")
                .addData(stringParameter("UserTriggered", triggerValue(auto))).build();
    }

    public static Event projectTutorialCompleted(boolean auto) {
        return EventImpl.builder().name("projectTutorialCompleted")
                .addData(stringParameter("UserTriggered", triggerValue(auto))).build();
    }

    public static Event undoTapped(String event) {
        return EventImpl.builder().name("undoTapped")
                .id(event).build();
    }

    public static Event floorPlanRotateObject(PlanView view) {
        return EventImpl.builder().name("floorPlanRotateObject")
                .addData(stringParameter("PlanType", view.getFloorType().getKey()))
                .addData(stringParameter("ObjectType", objectTypeName(view))).build();
    }

    public static Event objectRotate(PlanView view, double value) {
        return EventImpl.builder().name("objectRotate")
                .addData(stringParameter("PlanType", view.getFloorType().getKey()))
                .addData(stringParameter("ObjectType", objectTypeName(view)))
                .addData(doubleParameter("DegreeOfRotation", value)).build();
    }

    public static Event setUnits(MeasurementSystem2 measurementSystem) {
        return EventImpl.builder().name("setUnits")
                .addData(stringParameter("Measurement", measurementSystem.name())).build();
    }

    public static Event initializeLogIn() {
        return EventImpl.builder().name("initializeLogIn").build();
    }

    public static Event tapDeleteAccount() {
        return EventImpl.builder().name("tapDeleteAccount").build();
    }

    public static Event projectCreatedFromProduct() {
        return EventImpl.builder().name("projectCreatedFromProduct").build();
    }

    public static Event completeSession(String optionalStatus,
                                        FloorPlanItem floorPlanItem,
                                        String projectReference) {
        // The status and project reference are always recorded, even when there is no floor plan
        // item.
        final EventImpl.EventBuilder builder = EventImpl.builder().name("completeSession")
                .addData(stringParameter("aRCompletion", optionalStatus))
                .id(projectReference);

        // Point count and area are added only when a floor plan item is given. A null item leaves
        // the event with only the status and the id.
        if (floorPlanItem != null) {
            // Both the count and the area below are taken from the same point list of the item's
            // element, so they describe one polygon. The list is raw-typed and is passed to
            // PolygonUtils.polygonArea as is.
            final List points = floorPlanItem.getElement().getPoints();
            builder.addData(doubleParameter("PointCount", (double) points.size()));
            builder.addData(doubleParameter("Area", (double) PolygonUtils.polygonArea(points)));
        }

        return builder.build();
    }

    public static Event roomShapeClosed(String product) {
        return EventImpl.builder().name("roomShapeClosed").id(product).build();
    }

    public static Event providefeedbacksettingsectiontapped() {
        return EventImpl.builder().name("providefeedbacksettingsectiontapped").build();
    }

    public static Event takePhoto() {
        return EventImpl.builder().name("takePhoto").build();
    }

    public static Event completeTutorial() {
        return EventImpl.builder().name("completeTutorial").build();
    }

    public static Event photoLibraryUsage() {
        return EventImpl.builder().name("photoLibraryUsage").build();
    }

    public static Event recommendedProductConfigIncomplete() {
        return EventImpl.builder().name("recommendedProductConfigIncomplete").build();
    }

    public static Event recommendedProductOffline() {
        return EventImpl.builder().name("recommendedProductOffline").build();
    }

    public static Event recommendedProductSuccess() {
        return EventImpl.builder().name("recommendedProductSuccess").build();
    }

    public static Event opensDownloads(String downloads) {
        return EventImpl.builder().name("opensDownloads").id(downloads).build();
    }

    public static Event downloadDocument(String documentId, String url) {
        // The document id is the event id, and the url is cut to its last 100 characters by
        // truncatedStringParameter.
        return EventImpl.builder().name("downloadDocument").id(documentId)
                .addData(truncatedStringParameter("url", url)).build();
    }

    public static Event resetPassword() {
        return EventImpl.builder().name("resetPassword").build();
    }

    public static Event backToList(String postDocumentView) {
        return EventImpl.builder().name("backToList").id(postDocumentView).build();
    }

    public static Event projectShared(ProjectFileType fileType, Estimate estimate) {
        // The project type is the enum name of the estimate's type. The estimator code follows
        // only when the estimate has a generic line.
        final EventImpl.EventBuilder builder = EventImpl.builder().name("projectShared")
                .addData(stringParameter("file_type", (fileType == ProjectFileType.PDF) ? "PDF" : "acmeAppFile"))
                .addData(stringParameter("ProjectType", estimate.getEstimateType().name()));

        // Estimates without a generic line produce the event with no estimator entry;
        // openProjectProductList and openProjectProductDetail use the same check.
        final GenericEstimator genericEstimator = estimate.getGenericLine();
        if (genericEstimator != null) {
            builder.addData(stringParameter("estimator", genericEstimator.getEstimator().getCode()));
        }

        return builder.build();
    }

    public static Event openProjectList() {
        return EventImpl.builder().name("openProjectList").build();
    }

    public static Event openProjectHome() {
        // Same event as openProjectHome(String) called with "Folder".
        return EventImpl.builder().name("openProjectHome")
                .addData(stringParameter("ProjectType", "Folder")).build();
    }

    public static Event openProjectHome(String projectType) {
        return EventImpl.builder().name("openProjectHome")
                .addData(stringParameter("ProjectType", projectType)).build();
    }

    public static Event openProjectWithType(String projectType) {
        // Sends the event name "openProject", the same name that openProject() uses with the fixed
        // type "Folder"; the two differ only in where the project type comes from.
        return EventImpl.builder().name("openProject")
                .addData(stringParameter("ProjectType", projectType)).build();
    }

    public static Event contactUsTapped() {
        return EventImpl.builder().name("contactUsTapped").build();
    }

    public static Event openProject() {
        return EventImpl.builder().name("openProject")
                .addData(stringParameter("ProjectType", "Folder")).build();
    }

    public static Event importProjectsProceed() {
        return EventImpl.builder().name("importProjectsProceed").build();
    }

    public static Event importProjectsReplace() {
        return EventImpl.builder().name("importProjectsReplace").build();
    }

    public static Event uploadPhoto(double photos) {
        return EventImpl.builder().name("uploadPhoto")
                .addData(doubleParameter("NumberOfPhotos", photos)).build();
    }

    public static Event saveAccount(User user) {
        // Records a pipe-joined summary of three account facts in one Settings entry, built by
        // accountSettingsSummary.
        return EventImpl.builder().name("saveAccount")
                .addData(stringParameter("Settings", accountSettingsSummary(user))).build();
    }

    public static Event createEstimate() {
        return EventImpl.builder().name("createEstimate").build();
    }

    /**
     * Reduces the user to three presence flags, each a fixed label. The phone label depends on
     * UrlUtils.isNotBlank of the mobile phone, the profession label on whether a user type is set,
     * and the opt-in label on the marketing-email flag. The labels are joined with "|" in the
     * order phone, profession, opt-in.
     */
    private static String accountSettingsSummary(User user) {
        String phoneNumberStatus = UrlUtils.isNotBlank(user.getMobilePhone()) ? "phoneNumberTrue" : "phoneNumberFalse";
        String professionStatus = (user.getUserType() != null) ? "professionTrue" : "professionFalse";
        String optInStatus = user.isReceiveMarketingEmails() ? "optIntrue" : "optInFalse";

        return UrlUtils.join(Arrays.asList(phoneNumberStatus, professionStatus, optInStatus), "|");
    }

    public static Event openStatus() {
        return EventImpl.builder().name("openStatus").build();
    }

    public static Event openClientInformation() {
        return EventImpl.builder().name("openClientInformation").build();
    }

    public static Event openDeepLink(String url) {
        return EventImpl.builder().name("openDeepLink").id(url).build();
    }

    public static Event addProductToProject(String estimateProductId) {
        return EventImpl.builder().name("addProductToProject").id(estimateProductId).build();
    }

    public static Event openProductCategory(String productCategory) {
        return EventImpl.builder().name("openProductCategory").id(productCategory).build();
    }

    public static Event openSubCategory(String productSubCategory) {
        return EventImpl.builder().name("openSubCategory").id(productSubCategory).build();
    }

    public static Event openProductList(String productList) {
        return EventImpl.builder().name("openProductList").id(productList).build();
    }

    // ESTIMATE

    public static Event openProjectProductList(Estimate estimate) {
        // The item count is cast to double for the ProductCount entry. The estimator is appended
        // only when the estimate has a generic line.
        int productCount = estimate.getItemCount();
        final EventImpl.EventBuilder builder = EventImpl.builder().name("openProjectProductList")
                .addData(doubleParameter("ProductCount", (double) productCount));
        final GenericEstimator genericEstimator = estimate.getGenericLine();
        if (genericEstimator != null) {
            builder.addData(stringParameter("estimator", genericEstimator.getEstimator().getCode()));
        }

        return builder.build();
    }

    public static Event openProjectProductDetail(String estimateProductId, Estimate estimate) {
        // The product id is always the event id, while the estimate may be null.
        final EventImpl.EventBuilder builder = EventImpl.builder().name("openProjectProductDetail").id(estimateProductId);
        // With a null estimate the event carries only the id, with no project type or estimator
        // entries.
        if (estimate != null) {
            builder.addData(stringParameter("ProjectType", estimate.getEstimateType().name()));
            final GenericEstimator genericEstimator = estimate.getGenericLine();
            if (genericEstimator != null) {
                builder.addData(stringParameter("estimator", genericEstimator.getEstimator().getCode()));
            }
        }

        return builder.build();
    }

    public static Event productFacetPreselect(String event) {
        // The argument is stored under the Search key, the same key that dealerSearchResultTap and
        // searchKeyword use.
        return EventImpl.builder().name("productFacetPreselect")
                .addData(stringParameter("Search", event)).build();
    }

    public static Event searchKeyword(String search) {
        return EventImpl.builder().name("searchKeyword")
                .addData(stringParameter("Search", search)).build();
    }

    public static Event productFacetChange(FacetOption facetOption) {
        return EventImpl.builder().name("productFacetChange")
                .id(facetOption.getOptionKey()).build();
    }

    public static Event openProductPhoto() {
        return EventImpl.builder().name("openProductPhoto").build();
    }

    public static Event openProductPage() {
        return EventImpl.builder().name("openProductPage").build();
    }

    public static Event viewProductVideo(String poster, String videoRef) {
        return EventImpl.builder().name("viewProductVideo").id(poster)
                .addData(stringParameter("VideoID", videoRef)).build();
    }

    public static Event openCertificate(String id, String url) {
        return EventImpl.builder().name("openCertificate").id(id)
                .addData(truncatedStringParameter("url", url)).build();
    }

    public static Event opensFAQAnswer(String answerId, String appLink) {
        return EventImpl.builder().name("opensFAQAnswer")
                .id(answerId)
                .addData(truncatedStringParameter("url", appLink)).build();
    }

    public static Event openLearnMoreSection(String event, String sectionId) {
        return EventImpl.builder().name("openLearnMoreSection").id(event)
                .addData(stringParameter("learnMoreSection", sectionId)).build();
    }

    public static Event opensFAQ(String faqId) {
        return EventImpl.builder().name("opensFAQ").id(faqId).build();
    }

    public static Event provideFeedbackWithData() {
        return EventImpl.builder().name("provideFeedbackWithData").build();
    }

    public static Event openLearnMore(String product) {
        return EventImpl.builder().name("openLearnMore").id(product).build();
    }

    public static Event openDealerDetails(Dealer2 dealer, ContainerType containerType) {
        // The dealer's name becomes the event id, and the container type's enum name records where
        // the details were opened from.
        return EventImpl.builder().name("openDealerDetails")
                .id(dealer.getName())
                .addData(stringParameter("dealerOpenOrigins", containerType.name())).build();
    }

    public static Event provideFeedbackTapped() {
        return EventImpl.builder().name("provideFeedbackTapped").build();
    }

    public static Event startTutorial() {
        return EventImpl.builder().name("startTutorial").build();
    }

}
