package app.estimator.display

/**
 * Represents the progress status of a chapter.
 */
enum class ProgressStatus {
    IN_PROGRESS,
    NOT_STARTED,
    COMPLETED,
    /**
     * Skipped chapters are left out when finding the previous chapter.
     */
    SKIPPED,
}
