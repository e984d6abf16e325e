package app.estimator5

/**
 * isEnabled suspends, so callers must invoke it from a coroutine.
 */
interface LabelEnabledChecker {
    /**
     * Checks if the Remote Config label is enabled or not
     */
    suspend fun isEnabled(label: ShowerEstimatorLabel): Boolean
}
