/*
 * Aliases for R.dimen ids; each constant resolves to the dimension of the same name. Look-alike
 * names such as cardElevation and card_elevation are separate resources.
 */
package app.res;

import app.R;

/**
 * Dimension resource ids under the names the bindings and screens use.
 */
public final class DimenRes {
    private DimenRes() {
    }

    public static final int GridMargin = R.dimen.GridMargin;
    public static final int cardElevation = R.dimen.cardElevation;
    public static final int card_elevation = R.dimen.card_elevation;
    public static final int categorySpacing = R.dimen.categorySpacing;
    public static final int dealer_list_loading_item_height = R.dimen.dealer_list_loading_item_height;
    /**
     * elevation, cardElevation, card_elevation, footerElevation and item_elevation are five
     * separate dimensions.
     */
    public static final int elevation = R.dimen.elevation;
    public static final int footerElevation = R.dimen.footerElevation;
    public static final int gridSpacing = R.dimen.gridSpacing;
    public static final int headerPadding = R.dimen.headerPadding;
    public static final int header_height = R.dimen.header_height;
    /**
     * hiddenItemPadding, itemPadding and headerPadding are separate dimensions.
     */
    public static final int hiddenItemPadding = R.dimen.hiddenItemPadding;
    public static final int itemPadding = R.dimen.itemPadding;
    public static final int item_elevation = R.dimen.item_elevation;
    public static final int search_toolbar_height = R.dimen.search_toolbar_height;
    /**
     * Toolbar heights come in collapsed, compact and expanded variants; only compact and expanded
     * have a title bottom margin here.
     */
    public static final int toolbar_collapsed_height = R.dimen.toolbar_collapsed_height;
    public static final int toolbar_compact_height = R.dimen.toolbar_compact_height;
    public static final int toolbar_compact_title_margin_bottom = R.dimen.toolbar_compact_title_margin_bottom;
    public static final int toolbar_expanded_height = R.dimen.toolbar_expanded_height;
    public static final int toolbar_expanded_title_margin_bottom = R.dimen.toolbar_expanded_title_margin_bottom;
    /**
     * toolbar_right_image and toolbar_title are dimension ids, not view ids.
     */
    public static final int toolbar_right_image = R.dimen.toolbar_right_image;
    public static final int toolbar_title = R.dimen.toolbar_title;
    public static final int topSpacing = R.dimen.topSpacing;
    public static final int trackInset = R.dimen.trackInset;
}
