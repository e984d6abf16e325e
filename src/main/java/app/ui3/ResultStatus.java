package app.ui3;

/**
 * Status for the result item.
 */
public enum ResultStatus {

    /**
     * The declaration order fixes the ordinals, so reordering changes ordinal() and compareTo
     * results.
     */
    SUCCESS,

    INFO,

    ERROR,

    FLOOR_PLAN_ERROR
}
