/*
 * Aliases for R.id view ids under the names bindings and screens look views up by. Each constant
 * resolves to the id of exactly its own name, so look-alike names such as scrollView and
 * scroll_view are separate ids. A lookup with one of them does not find a view tagged with the
 * other.
 */
package app.res;

import app.R;

/**
 * View ids under the names the bindings and screens look views up by.
 */
public final class ViewIds {
    /**
     * The private constructor stops instances of this constants-only class.
     */
    private ViewIds() {
    }

    /**
     * ANIMATION_VIEW and animationView are two different ids.
     */
    public static final int ANIMATION_VIEW = R.id.ANIMATION_VIEW;
    public static final int BANNER_CONTENT_LAYOUT = R.id.BANNER_CONTENT_LAYOUT;
    public static final int BANNER_SCROLL_VIEW = R.id.BANNER_SCROLL_VIEW;
    public static final int ITEM_LIST = R.id.ITEM_LIST;
    public static final int LAYOUT = R.id.LAYOUT;
    public static final int MAP_FRAGMENT = R.id.MAP_FRAGMENT;
    /**
     * SEARCH_INPUT and valueInput are separate ids.
     */
    public static final int SEARCH_INPUT = R.id.SEARCH_INPUT;
    public static final int animationView = R.id.animationView;
    public static final int checkmarkContainer = R.id.checkmarkContainer;
    public static final int ar_fragment = R.id.ar_fragment;
    public static final int ar_view = R.id.ar_view;
    /**
     * barrier and sectionBarrier are separate ids.
     */
    public static final int barrier = R.id.barrier;
    public static final int bottomDivider = R.id.bottomDivider;
    public static final int bottomSpace = R.id.bottomSpace;
    public static final int button_row_view = R.id.button_row_view;
    public static final int cardView = R.id.cardView;
    /**
     * container, frameContainer, linearContainer, headerContainer, statusContainer and
     * list_container are all separate ids.
     */
    public static final int container = R.id.container;
    /**
     * This is the app's own content id, not android.R.id.content.
     */
    public static final int content = R.id.content;
    /**
     * contentLayout and content_layout differ only in spelling style but are two ids, as is
     * content_frame.
     */
    public static final int contentLayout = R.id.contentLayout;
    public static final int content_frame = R.id.content_frame;
    public static final int content_layout = R.id.content_layout;
    public static final int controlsLayout = R.id.controlsLayout;
    public static final int detailImage = R.id.detailImage;
    public static final int dimensionsRow = R.id.dimensionsRow;
    /**
     * divider, dividerView, bottomDivider, inputDivider, sectionDivider and separator are six
     * separate ids.
     */
    public static final int divider = R.id.divider;
    public static final int dividerView = R.id.dividerView;
    public static final int field_frame = R.id.field_frame;
    public static final int field_icon = R.id.field_icon;
    public static final int flexTags = R.id.flexTags;
    public static final int footer = R.id.footer;
    public static final int footerRow = R.id.footerRow;
    public static final int frameContainer = R.id.frameContainer;
    public static final int headerContainer = R.id.headerContainer;
    /**
     * iconImage, iconView and field_icon are separate ids.
     */
    public static final int iconImage = R.id.iconImage;
    public static final int iconView = R.id.iconView;
    public static final int indicatorImage = R.id.indicatorImage;
    public static final int innerCard = R.id.innerCard;
    public static final int inputDivider = R.id.inputDivider;
    public static final int linearContainer = R.id.linearContainer;
    /**
     * list, list_container, list_title and ITEM_LIST are separate ids.
     */
    public static final int list = R.id.list;
    public static final int list_container = R.id.list_container;
    public static final int list_title = R.id.list_title;
    public static final int page_indicator = R.id.page_indicator;
    public static final int passwordToggle = R.id.passwordToggle;
    public static final int photoFrame = R.id.photoFrame;
    public static final int placeholderFirst = R.id.placeholderFirst;
    public static final int placeholderSecond = R.id.placeholderSecond;
    /**
     * primaryText, subtitle and title are separate ids.
     */
    public static final int primaryText = R.id.primaryText;
    public static final int progressLayout = R.id.progressLayout;
    /**
     * project_recycler_view and recycler_view are two ids.
     */
    public static final int project_recycler_view = R.id.project_recycler_view;
    public static final int rating_button = R.id.rating_button;
    public static final int rating_content = R.id.rating_content;
    public static final int recycler_view = R.id.recycler_view;
    public static final int rotationSlider = R.id.rotationSlider;
    /**
     * scrollView and scroll_view are two ids, and BANNER_SCROLL_VIEW above is a third.
     */
    public static final int scrollView = R.id.scrollView;
    public static final int scroll_view = R.id.scroll_view;
    public static final int secondaryImage = R.id.secondaryImage;
    public static final int sectionBarrier = R.id.sectionBarrier;
    public static final int sectionDivider = R.id.sectionDivider;
    public static final int separator = R.id.separator;
    public static final int settings_links_view = R.id.settings_links_view;
    public static final int shimmerLayout = R.id.shimmerLayout;
    public static final int spacer = R.id.spacer;
    public static final int statusContainer = R.id.statusContainer;
    public static final int subtitle = R.id.subtitle;
    public static final int tabsContainer = R.id.tabsContainer;
    public static final int thirdView = R.id.thirdView;
    public static final int title = R.id.title;
    /**
     * toolbarContent is separate from content and contentLayout.
     */
    public static final int toolbarContent = R.id.toolbarContent;
    /**
     * toolbar_save_container and toolbar_save_view are two ids.
     */
    public static final int toolbar_save_container = R.id.toolbar_save_container;
    public static final int toolbar_save_view = R.id.toolbar_save_view;
    public static final int valueInput = R.id.valueInput;
}
