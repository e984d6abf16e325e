package app.bridge

import app.project.bridge.FeatureFlagProvider
import contracts.RemoteConfigContract as RemoteConfigService
import support.DelegatingFlow
import support.toDelegatingFlow

/**
 * Adapts [RemoteConfigService] to the neutral [FeatureFlagProvider] contract.
 *
 * Exposes feature flag observation as a [DelegatingFlow] of [Boolean].
 *
 * Source: [RemoteConfigService.getBoolean] → SCRATCHObservable<Boolean>
 * Output: FeatureFlagProvider.observeFlag(key) → DelegatingFlow<Boolean>
 */
class RemoteConfigAdapter(
    private val remoteConfigService: RemoteConfigService,
) : FeatureFlagProvider {

    /**
     * Each call builds a new flow from a fresh getBoolean observable for that key; nothing is
     * cached per key.
     */
    override fun observeFlag(key: String): DelegatingFlow<Boolean> {
        return remoteConfigService.getBoolean(key)
            .toFlow()
            .toDelegatingFlow()
    }
}
