/*
 * Constants that alias R.layout ids under the names the bindings' included-layout tables look up.
 * Many alias names differ from the layout file they resolve to, so follow the right-hand side when
 * finding or changing a layout.
 */
package app.res;

import app.R;

/**
 * Layout resource ids under the names the included-layout tables of the bindings use.
 */
public final class AppResourceIds {
    /**
     * Only static constants live here, so the private constructor stops instances.
     */
    private AppResourceIds() {
    }

    /**
     * Three configurator item layouts: CARD is the image one, product_card the round one and
     * selectable_item the square one.
     */
    public static final int CARD = R.layout.product_configurator_item_image;
    /**
     * COMMON_EMPTY_VIEW and common_empty_view both resolve to the same layout id.
     */
    public static final int COMMON_EMPTY_VIEW = R.layout.common_empty_view;
    public static final int ESTIMATOR_ACTIVE_QUESTION_HEADER = R.layout.estimator_active_question_header;
    /**
     * This home-tab empty layout is separate from the two projects-tab empty layouts further down.
     */
    public static final int MAIN_TAB_HOME_PROJECT_SECTION_EMPTY = R.layout.main_tab_home_project_section_empty;
    /**
     * The alias and file names differ here: this resolves to plan_heat_options_dialog.
     */
    public static final int MEASUREMENT_FORM = R.layout.plan_heat_options_dialog;
    public static final int PRODUCT_CONFIGURATOR = R.layout.product_configurator;
    /**
     * The alias and file names differ here: this resolves to delete_account_dialog.
     */
    public static final int SEARCH_BAR = R.layout.delete_account_dialog;
    public static final int TOGGLE_SECTION = R.layout.toggle_section;
    public static final int account_checkbox_item = R.layout.account_checkbox_item;
    public static final int account_details_profession_selection = R.layout.account_details_profession_selection;
    public static final int commonDialogBorderedButton = R.layout.common_dialog_bordered_button;
    public static final int commonDialogDeleteButton = R.layout.common_dialog_delete_button;
    public static final int common_empty_view = R.layout.common_empty_view;
    public static final int common_labeled_multi_line_textfield = R.layout.common_labeled_multi_line_textfield;
    public static final int common_labeled_single_line_textfield = R.layout.common_labeled_single_line_textfield;
    public static final int common_loading_button = R.layout.common_loading_button;
    public static final int common_metric_imperial_dimension_view = R.layout.common_metric_imperial_dimension_view;
    public static final int common_password_textfield = R.layout.common_password_textfield;
    public static final int common_rounded_corner_button = R.layout.common_rounded_corner_button;
    /**
     * Both content_item here and summary_item below resolve to settings section layouts.
     */
    public static final int content_item = R.layout.settings_account_section;
    /**
     * The quantity cell and estimator_list, the quantity-and-SKU item, are two separate layouts.
     */
    public static final int estimator_choice_quantity_cell = R.layout.estimator_choice_quantity_cell;
    public static final int estimator_list = R.layout.estimator_choice_quantity_and_sku_item;
    public static final int fab = R.layout.common_floating_button_picker_close_item;
    /**
     * header_pager resolves to the products tab fragment layout.
     */
    public static final int header_pager = R.layout.main_tab_products_fragment;
    /**
     * These three aliases resolve to dialog layouts: error, login and confirmation.
     */
    public static final int icon_text_item = R.layout.common_error_dialog;
    public static final int layoutListPanel = R.layout.login_dialog;
    public static final int layoutThreeText = R.layout.common_confirmation_dialog;
    public static final int listPickerView = R.layout.list_picker_view;
    public static final int main_tab_projects_empty_view = R.layout.main_tab_projects_empty_view;
    public static final int main_tab_projects_filters_empty_view = R.layout.main_tab_projects_filters_empty_view;
    public static final int main_tab_projects_list_container = R.layout.main_tab_projects_list_container;
    public static final int main_tab_projects_manage_projects_tools = R.layout.main_tab_projects_manage_projects_tools;
    public static final int plan_creation_ar_room_measurements_overlay = R.layout.plan_creation_ar_room_measurements_overlay;
    public static final int plan_options_toggle_section = R.layout.plan_options_toggle_section;
    public static final int plan_view = R.layout.plan_view;
    public static final int productInformationRow = R.layout.product_information_row;
    public static final int product_card = R.layout.product_configurator_item_round;
    public static final int product_information = R.layout.product_information;
    public static final int product_list_container = R.layout.product_list_container;
    /**
     * product_list_screen is the fragment layout; product_list_container above is a separate one.
     */
    public static final int product_list_screen = R.layout.product_list_fragment;
    public static final int projectClientInformation = R.layout.project_client_information;
    public static final int projectNotes = R.layout.project_notes;
    public static final int projectRoomAreaHeaderItem = R.layout.project_room_area_header_item;
    public static final int projectRoomOptionItem = R.layout.project_room_option_item;
    public static final int projectRoomOptionSection = R.layout.project_room_option_section;
    public static final int projectRoomPhotosSection = R.layout.project_room_photos_section;
    public static final int projectRoomPlanSection = R.layout.project_room_plan_section;
    public static final int projectRoomProductSection = R.layout.project_room_product_section;
    public static final int projectRoomRecommendedProductsSection = R.layout.project_room_recommended_products_section;
    public static final int projectShareView = R.layout.project_share_view;
    public static final int project_room_area_header = R.layout.project_room_area_header;
    public static final int project_room_photos_section_empty_view = R.layout.project_room_photos_section_empty_view;
    /**
     * recyclerListLayout resolves to the picker dialog layout and spacedItemLayout to the tutorial
     * toolbar layout.
     */
    public static final int recyclerListLayout = R.layout.common_picker_dialog;
    public static final int selectable_item = R.layout.product_configurator_item_square;
    public static final int spacedItemLayout = R.layout.tutorial_toolbar;
    public static final int summary_item = R.layout.settings_dralanor_section;
    public static final int text_item = R.layout.product_list_header_item;
    /**
     * title_subtitle_list resolves to the projects-tab filters dialog, whose empty state is
     * main_tab_projects_filters_empty_view.
     */
    public static final int title_subtitle_list = R.layout.main_tab_projects_filters_dialog;
}
