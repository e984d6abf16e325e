/*
 * Each plan tutorial step is tied to the fixed content its instruction box shows and the analytics
 * screen it reports. Step names must match constant names exactly, so renaming a constant breaks
 * that match. The declaration order sets ordinal() and the order of values(). Fields are read only
 * through the getters, and no setter changes them after construction.
 */
package app.tutorial;

import app.analytics.ScreenName;
import app.platform.LocalizationKey;
import app.ui.icon.Icon;

/**
 * The plan tutorial's steps, one constant per step name the floor plan's tutorial tools report
 * (TutorialState.getTutorialStep, "NOT_STARTED" aside), each with the instruction box's icon,
 * title and subtitle and the screen reported when the step shows.
 */
public enum PlanTutorialStep {
    /**
     * This step uses the same icon as OBJECT_SELECT; only the texts and screen differ.
     */
    SELECT_WALL(Icon.ICN_PLAN_TUTORIAL_SELECT_WALL, LocalizationKey.PLAN_TUTORIAL_STEP_SELECT_WALL_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_SELECT_WALL_SUBTITLE, ScreenName.PLAN_TUTORIAL_SELECT_WALL),
    SPLIT_WALL(Icon.ICN_PLAN_TUTORIAL_SPLIT_WALL, LocalizationKey.PLAN_TUTORIAL_STEP_SPLIT_WALL_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_SPLIT_WALL_SUBTITLE, ScreenName.PLAN_TUTORIAL_SPLIT_WALL),
    REJOIN_WALL(Icon.ICN_PLAN_TUTORIAL_REJOIN_WALL, LocalizationKey.PLAN_TUTORIAL_STEP_REJOIN_WALL_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_REJOIN_WALL_SUBTITLE, ScreenName.PLAN_TUTORIAL_REJOIN_WALL),
    SELECT_POINT(Icon.ICN_PLAN_TUTORIAL_MOVE_CORNER, LocalizationKey.PLAN_TUTORIAL_STEP_SELECT_POINT_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_SELECT_POINT_SUBTITLE, ScreenName.PLAN_TUTORIAL_SELECT_POINT),
    MOVE_WALL(Icon.ICN_PLAN_TUTORIAL_MOVE_WALL, LocalizationKey.PLAN_TUTORIAL_STEP_MOVE_WALL_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_MOVE_WALL_SUBTITLE, ScreenName.PLAN_TUTORIAL_MOVE_WALL),
    /**
     * SELECT_SUB_WALL and EXTRUDE_WALL share the extrude icon and report the extrude screen's step
     * 1 and step 2 in turn.
     */
    SELECT_SUB_WALL(Icon.ICN_PLAN_TUTORIAL_EXTRUDE, LocalizationKey.PLAN_TUTORIAL_STEP_SELECT_SUB_WALL_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_SELECT_SUB_WALL_SUBTITLE, ScreenName.PLAN_TUTORIAL_EXTRUDE_STEP_1),
    EXTRUDE_WALL(Icon.ICN_PLAN_TUTORIAL_EXTRUDE, LocalizationKey.PLAN_TUTORIAL_STEP_SELECT_EXTRUDE_WALL_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_SELECT_EXTRUDE_WALL_SUBTITLE, ScreenName.PLAN_TUTORIAL_EXTRUDE_STEP_2),
    /**
     * ICN_RESIZE is used by four steps: the open and perform phases of resizing, for walls and for
     * objects.
     */
    OPEN_RESIZE_WALL(Icon.ICN_RESIZE, LocalizationKey.PLAN_TUTORIAL_STEP_OPEN_WALL_RESIZE_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_OPEN_WALL_RESIZE_SUBTITLE, ScreenName.PLAN_TUTORIAL_OPEN_RESIZE_WALL),
    RESIZE_WALL(Icon.ICN_RESIZE, LocalizationKey.PLAN_TUTORIAL_STEP_RESIZE_WALL_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_RESIZE_WALL_SUBTITLE, ScreenName.PLAN_TUTORIAL_RESIZE_WALL),
    UNDO(Icon.ICN_PLAN_TUTORIAL_UNDO, LocalizationKey.PLAN_TUTORIAL_STEP_UNDO_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_UNDO_SUBTITLE, ScreenName.PLAN_TUTORIAL_UNDO),
    OBJECT_SELECT(Icon.ICN_PLAN_TUTORIAL_SELECT_WALL, LocalizationKey.PLAN_TUTORIAL_STEP_OBJECT_SELECT_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_OBJECT_SELECT_SUBTITLE, ScreenName.PLAN_TUTORIAL_SELECT_OBJECT),
    OBJECT_OPEN_RESIZE(Icon.ICN_RESIZE, LocalizationKey.PLAN_TUTORIAL_STEP_OBJECT_OPEN_RESIZE_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_OBJECT_OPEN_RESIZE_SUBTITLE, ScreenName.PLAN_TUTORIAL_OPEN_RESIZE_OBJECT),
    OBJECT_RESIZE(Icon.ICN_RESIZE, LocalizationKey.PLAN_TUTORIAL_STEP_OBJECT_RESIZE_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_OBJECT_RESIZE_SUBTITLE, ScreenName.PLAN_TUTORIAL_RESIZE_OBJECT),
    /**
     * ICN_ROTATE serves three steps: OBJECT_OPEN_ROTATE, OBJECT_ROTATE and
     * OBJECT_ROTATE_WITH_INPUT.
     */
    OBJECT_OPEN_ROTATE(Icon.ICN_ROTATE, LocalizationKey.PLAN_TUTORIAL_STEP_OBJECT_OPEN_ROTATE_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_OBJECT_OPEN_ROTATE_SUBTITLE, ScreenName.PLAN_TUTORIAL_OPEN_ROTATE_OBJECT),
    OBJECT_ROTATE(Icon.ICN_ROTATE, LocalizationKey.PLAN_TUTORIAL_STEP_OBJECT_ROTATE_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_OBJECT_ROTATE_SUBTITLE, ScreenName.PLAN_TUTORIAL_ROTATE_OBJECT),
    /** Rotating by typing the angle: the rotate step's texts, no screen of its own. */
    OBJECT_ROTATE_WITH_INPUT(Icon.ICN_ROTATE, LocalizationKey.PLAN_TUTORIAL_STEP_OBJECT_ROTATE_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_OBJECT_ROTATE_SUBTITLE, null),
    /**
     * COMPLETE is declared last, so values() ends with it.
     */
    COMPLETE(Icon.ICN_PLAN_TUTORIAL_COMPLETE, LocalizationKey.PLAN_TUTORIAL_STEP_COMPLETE_TITLE,
            LocalizationKey.PLAN_TUTORIAL_STEP_COMPLETE_SUBTITLE, ScreenName.PLAN_TUTORIAL_COMPLETE);

    /**
     * All four fields are final and set only by the constructor; checked constant by constant,
     * screenName is null only for OBJECT_ROTATE_WITH_INPUT.
     */
    private final Icon icon;
    private final LocalizationKey titleKey;
    private final LocalizationKey subtitleKey;
    private final ScreenName screenName;

    /**
     * Enum constructors are implicitly private, so a new step can only be added as a constant
     * above.
     */
    PlanTutorialStep(Icon icon, LocalizationKey titleKey, LocalizationKey subtitleKey, ScreenName screenName) {
        this.icon = icon;
        this.titleKey = titleKey;
        this.subtitleKey = subtitleKey;
        this.screenName = screenName;
    }

    public Icon getIcon() {
        return icon;
    }

    /**
     * Title and subtitle come back as localization keys, not text, and the caller turns them into
     * strings.
     */
    public LocalizationKey getTitleKey() {
        return titleKey;
    }

    public LocalizationKey getSubtitleKey() {
        return subtitleKey;
    }

    /** Null for a step with no screen of its own. */
    public ScreenName getScreenName() {
        // The stored value is returned as is; there is no fallback to OBJECT_ROTATE's screen.
        return screenName;
    }
}
