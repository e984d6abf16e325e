/*
 * Steps of the room-measurement flow, each tied to a title and subtitle localization key; the
 * presenter picks one on cursor updates, taps, undo and reset from the floor position, point
 * count, snap state and loop closure.
 */
package app.galrilix;

import app.platform.LocalizationKey;

/**
 * Measurement flow steps with localized titles and subtitles.
 */
public enum MeasurementStep {
    /**
     * Published while no cursor position is known, including right after reset.
     */
    DETECTING_FLOOR(
            LocalizationKey.ROOM_MEASUREMENTS_STEP_DETECTING_FLOOR_TITLE,
            LocalizationKey.ROOM_MEASUREMENTS_STEP_DETECTING_FLOOR_SUBTITLE
    ),
    /**
     * Cursor known but no points placed.
     */
    EMPTY(
            LocalizationKey.ROOM_MEASUREMENTS_STEP_EMPTY_TITLE,
            LocalizationKey.ROOM_MEASUREMENTS_STEP_EMPTY_SUBTITLE
    ),
    FIRST_POINT_PLACED(
            LocalizationKey.ROOM_MEASUREMENTS_STEP_FIRST_POINT_PLACED_TITLE,
            LocalizationKey.ROOM_MEASUREMENTS_STEP_FIRST_POINT_PLACED_SUBTITLE
    ),
    SECOND_POINT_PLACED(
            LocalizationKey.ROOM_MEASUREMENTS_STEP_SECOND_POINT_PLACED_TITLE,
            LocalizationKey.ROOM_MEASUREMENTS_STEP_SECOND_POINT_PLACED_SUBTITLE
    ),
    THIRD_POINT_PLACED(
            LocalizationKey.ROOM_MEASUREMENTS_STEP_THIRD_POINT_PLACED_TITLE,
            LocalizationKey.ROOM_MEASUREMENTS_STEP_THIRD_POINT_PLACED_SUBTITLE
    ),
    /**
     * Three or more points with the cursor snapped onto the first, so a tap would close the loop.
     */
    IS_SNAPPED_ON_FIRST_POINT(
            LocalizationKey.ROOM_MEASUREMENTS_STEP_IS_SNAPPED_ON_FIRST_POINT_TITLE,
            LocalizationKey.ROOM_MEASUREMENTS_STEP_IS_SNAPPED_ON_FIRST_POINT_SUBTITLE
    ),
    /**
     * Loop closed by a tap near the first point.
     */
    DONE(
            LocalizationKey.ROOM_MEASUREMENTS_STEP_DONE_TITLE,
            LocalizationKey.ROOM_MEASUREMENTS_STEP_DONE_SUBTITLE
    );

    private LocalizationKey title;
    private LocalizationKey subtitle;

    MeasurementStep(LocalizationKey title, LocalizationKey subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Return the subtitle resource key.
     */
    public LocalizationKey getSubtitle() {
        return subtitle;
    }

    /**
     * Return the title resource key.
     */
    public LocalizationKey getTitle() {
        return title;
    }
}
