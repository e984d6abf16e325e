/*
 * Lists the app's screens, each with the readable text that FirebaseAnalyticsTracker.trackView
 * reports as the screenName parameter of a screenView event. Only that display text leaves the
 * app, so constants can be renamed or reordered without changing the reported data. Editing a
 * string, however, changes what analytics receives.
 */
package app.analytics;

/**
 * Display texts mix capitalization styles, for example "Plan list" beside "Product List"; keep
 * each one exact, since any change alters the reported value.
 */
public enum ScreenName {
    ONBOARDING_PRIVACY_SETTINGS("Onboarding privacy settings"),
    ACCOUNT_DETAILS("Account Details"),

    LOGIN("Login"),

    SIGN_UP("Sign Up"),

    FORGOT_PASSWORD("Forgot Password"),

    DEALER_LOCATOR("Dealer Locator"),

    DEALER_SEARCH("Dealer Search"),

    DEALER_DETAILS("Dealer Details"),

    PLAN_LIST("Plan list"),

    /**
     * The room-detail tabs share one prefix and differ only in the suffix after the dash.
     */
    ROOM_DETAIL_TAB_INFO("Room Detail - Tab Info"),
    ROOM_DETAIL_TAB_EDIT("Room Detail - Tab Edit"),
    ROOM_DETAIL_TAB_PRODUCTS("Room Detail - Tab Products"),
    /**
     * The constant name and the text diverge here: the reported string starts with "Recommended
     * Products", not "Room Detail".
     */
    ROOM_DETAIL_RECOMMENDED_PRODUCTS("Recommended Products - Room"),

    ROOM_CONFIGURATION_LIST("Room configuration list"),
    ROOM_CONFIGURATION_ANSWER("Room configuration answer"),
    ROOM_MEASUREMENTS_AR("Room measurements AR"),

    /**
     * The tutorial texts drop the "Room measurements" part of the constant names and report only
     * "Tutorial - Screen ...".
     */
    ROOM_MEASUREMENTS_TUTORIAL_AR("Tutorial - Screen AR"),
    ROOM_MEASUREMENTS_TUTORIAL_CALIBRATION("Tutorial - Screen Calibration"),
    ROOM_MEASUREMENTS_TUTORIAL_LIGHTNING("Tutorial - Screen Lightning"),
    ROOM_MEASUREMENTS_TUTORIAL_UPDATE("Tutorial - Screen Update"),
    ROOM_MEASUREMENTS_TUTORIAL_FLOORPLAN("Tutorial - Screen Floor plan"),

    CREATE_FLOOR_PLAN_MANUALLY("New Manual Floor Plan"),
    EDIT_FLOOR_PLAN("Edit Floor Plan"),
    CREATE_ROOM("Create Room"),
    EDIT_ROOM("Edit Room"),

    AR_UNSUPPORTED("AR Unsupported"),

    ADD_OBJECT("Add object"),
    ADD_OBJECT_SPECIFICATIONS("Add object specifications"),
    HEAT_OPTIONS_DIALOG("Heat options dialog"),
    SETTINGS("Settings"),
    PRIVACY_SETTINGS("Privacy Settings"),
    BROWSER_ABOUT("Browser - About"),
    BROWSER_WORKSHOP_AND_TRAINING("Browser - Workshop & Training"),
    BROWSER_TERMS_OF_USE("Browser - Terms of Use"),
    BROWSER_PRIVACY_POLICY("Browser - Privacy Policy"),

    BROWSE_BY_CATEGORY("Browse By Category"),
    SUB_CATEGORY("Sub Category"),
    PRODUCT_LIST("Product List"),
    PRODUCT_SEARCH("Product Search"),

    PRODUCT_DETAILS_INFO("Product Details Info"),
    PRODUCT_CONFIGURATOR("Product Configurator"),

    PROJECT_LIST("Project list"),
    PROJECT_FOLDER_LIST("Project folder list"),
    PROJECT_DETAILS("Project details"),
    PROJECT_STATUS("Project status"),
    PROJECT_PHOTO_LIST("Project photo list"),
    HOME("Home"),
    PHOTO_GALLERY("Photo Gallery"),
    PRODUCT_LIST_PROJECT("Product list project details"),
    CREATE_PROJECT("Create project"),
    EDIT_PROJECT("Edit project"),
    EDIT_CLIENT_INFORMATION("Edit client information"),
    /**
     * PLAN_OPTIONS reports "Room options - Room Overview", so searching analytics by the constant
     * name will not find it.
     */
    PLAN_OPTIONS("Room options - Room Overview"),
    PROJECT_PRODUCT_LIST("Project product list"),

    /**
     * Each plan tutorial step reports a distinct text under the shared "Plan tutorial - " prefix.
     */
    PLAN_TUTORIAL_SELECT_WALL("Plan tutorial - Select wall"),
    PLAN_TUTORIAL_SPLIT_WALL("Plan tutorial - Split wall"),
    PLAN_TUTORIAL_REJOIN_WALL("Plan tutorial - Rejoin wall"),
    PLAN_TUTORIAL_SELECT_POINT("Plan tutorial - Select point"),
    PLAN_TUTORIAL_MOVE_WALL("Plan tutorial - Move wall"),
    PLAN_TUTORIAL_UNDO("Plan tutorial - Undo"),
    PLAN_TUTORIAL_COMPLETE("Plan tutorial - Complete"),
    PLAN_TUTORIAL_EXTRUDE_STEP_1("Plan tutorial - Extrude wall step 1"),
    PLAN_TUTORIAL_EXTRUDE_STEP_2("Plan tutorial - Extrude wall step 2"),

    PLAN_TUTORIAL_RESIZE_WALL("Plan tutorial - Resize wall"),
    PLAN_TUTORIAL_OPEN_RESIZE_WALL("Plan tutorial - Open resize wall"),
    PLAN_TUTORIAL_SELECT_OBJECT("Plan tutorial - Select object"),
    PLAN_TUTORIAL_OPEN_RESIZE_OBJECT("Plan tutorial - Open resize object"),
    PLAN_TUTORIAL_OPEN_ROTATE_OBJECT("Plan tutorial - Open rotate object"),
    PLAN_TUTORIAL_RESIZE_OBJECT("Plan tutorial - Resize object"),
    PLAN_TUTORIAL_ROTATE_OBJECT("Plan tutorial - Rotate object"),

    PRODUCT_DETAILS_FUNCTION("Product Details Function"),
    PRODUCT_DETAILS_INSTALLATION("Product Details Installation"),
    PRODUCT_DETAILS_MAINTENANCE("Product Details Maintenance"),
    RECOMMENDED_PRODUCTS_DISCLAIMER("Recommended product disclaimer"),
    RECOMMENDED_PRODUCTS_INSTALLATION_GUIDELINES("Recommended product installation guidelines"),
    ADD_PRODUCT_TO_PROJECT("Add product to project"),
    ADD_PROJECTS_TO_FOLDER("Add projects to folder"),
    PROJET_EDIT_DIMENSIONS("Edit project dimensions");


    /**
     * Set once by the constructor and never null for any listed constant, because every constant
     * passes a string literal.
     */
    private final String displayName;

    ScreenName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the exact text that trackView sends and also writes to the verbose log.
     */
    public String getDisplayName() {
        return displayName;
    }
}
