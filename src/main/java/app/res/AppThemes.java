/*
 * Aliases for style resource ids used to theme dialogs and bottom sheets; several aliases share
 * one style.
 */
package app.res;

import app.R;

/**
 * Style resource ids of the dialogs and sheets.
 */
public final class AppThemes {
    private AppThemes() {
    }

    /**
     * BOTTOM_SHEET and bottomSheetTheme are the same style id.
     */
    public static final int BOTTOM_SHEET = R.style.BottomSheetTheme;
    /**
     * DIALOG_THEME, dialog and dialogTheme all resolve to DialogTheme, so changing that style
     * affects all three.
     */
    public static final int DIALOG_THEME = R.style.DialogTheme;
    public static final int FLOOR_PLAN_CHANGES = R.style.FloorPlanChangesDialogTheme;
    public static final int HEAT_OPTIONS = R.style.HeatOptionsDialogTheme;
    public static final int LoadingDialog = R.style.LoadingDialogTheme;
    public static final int PICKER_THEME = R.style.PickerDialogTheme;
    public static final int bottomSheetTheme = R.style.BottomSheetTheme;
    public static final int detailsDialog = R.style.DetailsDialogTheme;
    public static final int dialog = R.style.DialogTheme;
    public static final int dialogTheme = R.style.DialogTheme;
    public static final int tutorialDialogTheme = R.style.TutorialDialogTheme;
}
