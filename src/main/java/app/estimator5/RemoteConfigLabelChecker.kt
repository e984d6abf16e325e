/*
 * Answers label checks by taking the first value that a feature-flag flow emits for that label.
 */
package app.estimator5

import kotlinx.coroutines.flow.first
import app.project.bridge.FeatureFlagProvider

class RemoteConfigLabelChecker(
    private val firebaseRemoteConfigServiceBridge: FeatureFlagProvider,
) : LabelEnabledChecker {
    override suspend fun isEnabled(label: ShowerEstimatorLabel): Boolean {
        // The flag key is the lowercased enum name, for example estimator_shower_new_label.
        return firebaseRemoteConfigServiceBridge.observeFlag(label.name.lowercase()).first()
    }
}
