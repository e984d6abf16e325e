package app.estimator2

/**
 * Represent the different states of the navigation bar (previous/next/summary) in the estimator.
 */
sealed interface NavigationState {

    /**
     * The navigation bar should be hidden.
     */
    data object Hidden : NavigationState

    /**
     * A navigation should be shown.
     * @param previousButtonEnabled false if the previous button must be disabled
     */
    data class Navigation(val previousButtonEnabled: Boolean) : NavigationState

    /**
     * The user is currently editing its answers
     */
    data object Edit : NavigationState

    /**
     * A small chapter summary should be displayed
     */
    data object ChapterSummary : NavigationState

    /**
     * The estimator is complete.
     */
    data object Complete : NavigationState

}
