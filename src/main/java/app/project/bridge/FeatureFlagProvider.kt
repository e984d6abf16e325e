/*
 * Exposes each feature flag, looked up by string key, as an observable Boolean stream.
 */
package app.project.bridge

import support.DelegatingFlow

interface FeatureFlagProvider {
    fun observeFlag(key: String): DelegatingFlow<Boolean>
}
