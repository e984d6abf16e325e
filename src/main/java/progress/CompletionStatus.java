package progress;

/**
 * How far the answers of a room configuration have come.
 */
public enum CompletionStatus {
    NOT_STARTED,
    IN_PROGRESS,
    COMPLETED
}
