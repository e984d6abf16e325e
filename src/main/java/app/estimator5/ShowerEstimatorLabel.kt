package app.estimator5

/**
 * Labels checked against Firebase Remote Config.
 */
enum class ShowerEstimatorLabel {
    /**
     * The lowercased name is the flag key looked up in Remote Config.
     */
    ESTIMATOR_SHOWER_NEW_LABEL,
}
