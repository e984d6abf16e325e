/*
 * Aliases for R.color ids under the names bindings and screens use. Each alias resolves to the
 * resource of exactly its own name. Look-alike names, such as cardBackground and card_background,
 * are separate colour resources with their own values, so changing one leaves the other unchanged.
 */
package app.res;

import app.R;

/**
 * Colour resource ids under the names the bindings and screens use.
 */
public final class ColorRes {
    private ColorRes() {
    }

    /**
     * The upper-case enabled and disabled colours are distinct from disabledText, enabledText,
     * label_* and icon_* below.
     */
    public static final int DISABLED_ICON_COLOR = R.color.DISABLED_ICON_COLOR;
    public static final int DISABLED_TEXT_COLOR = R.color.DISABLED_TEXT_COLOR;
    public static final int ENABLED_ICON_COLOR = R.color.ENABLED_ICON_COLOR;
    public static final int ENABLED_TEXT_COLOR = R.color.ENABLED_TEXT_COLOR;
    public static final int FOOTER_TINT = R.color.FOOTER_TINT;
    /**
     * SELECTED and UNSELECTED are separate from selectedTint, selectedIconTint, selected_card and
     * icon_is_selected.
     */
    public static final int SELECTED = R.color.SELECTED;
    public static final int TRANSITION_BACKGROUND = R.color.TRANSITION_BACKGROUND;
    public static final int UNSELECTED = R.color.UNSELECTED;
    /**
     * The leading underscore is part of the resource name.
     */
    public static final int _value_default = R.color._value_default;
    public static final int _value_placeholder = R.color._value_placeholder;
    public static final int accent = R.color.accent;
    public static final int buttonDisabled = R.color.buttonDisabled;
    public static final int buttonEnabled = R.color.buttonEnabled;
    public static final int button_text = R.color.button_text;
    public static final int cardBackground = R.color.cardBackground;
    public static final int card_background = R.color.card_background;
    public static final int categoryBackground = R.color.categoryBackground;
    public static final int contentBackground = R.color.contentBackground;
    public static final int customTabColor = R.color.customTabColor;
    public static final int defaultTint = R.color.defaultTint;
    public static final int disabledText = R.color.disabledText;
    /**
     * drawableTint and drawable_tint name two separate colour resources.
     */
    public static final int drawableTint = R.color.drawableTint;
    public static final int drawable_tint = R.color.drawable_tint;
    public static final int empty_view_tint = R.color.empty_view_tint;
    public static final int enabledText = R.color.enabledText;
    /**
     * fm_button_text is a separate resource from button_text.
     */
    public static final int fm_button_text = R.color.fm_button_text;
    public static final int highlight = R.color.highlight;
    public static final int iconTint = R.color.iconTint;
    public static final int icon_default = R.color.icon_default;
    public static final int icon_disabled = R.color.icon_disabled;
    public static final int icon_is_selected = R.color.icon_is_selected;
    public static final int label_disabled = R.color.label_disabled;
    public static final int label_enabled = R.color.label_enabled;
    public static final int on_surface = R.color.on_surface;
    public static final int overlay = R.color.overlay;
    public static final int search_background = R.color.search_background;
    public static final int search_hint = R.color.search_hint;
    public static final int selectedIconTint = R.color.selectedIconTint;
    public static final int selectedTint = R.color.selectedTint;
    public static final int selected_card = R.color.selected_card;
    public static final int surface = R.color.surface;
    /**
     * text, textDefault and textHighlighted are three separate resources.
     */
    public static final int text = R.color.text;
    public static final int textDefault = R.color.textDefault;
    public static final int textHighlighted = R.color.textHighlighted;
    public static final int tick = R.color.tick;
    /**
     * This is the app's own transparent colour resource, not android.R.color.transparent.
     */
    public static final int transparent = R.color.transparent;
}
