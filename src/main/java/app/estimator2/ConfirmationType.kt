package app.estimator2

/**
 * The different types of user confirmation required before doing a specific action.
 * Each type is associated with a [confirmationKey] to be stored in a persistent store.
 */
enum class ConfirmationType {

    /**
     * Confirmation required before closing an estimator
     */
    CLOSE,

    /**
     * Confirmation required before entering the edit mode
     */
    EDIT

}
