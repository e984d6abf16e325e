package cachedsource

import kotlinx.datetime.Clock

/**
 * A value with an expiration epoch.
 */
data class FlowDataSourceExpiringValue<T>(
    val value: T,
    val expiredEpoch: Long
) {

    /**
     * Reads the clock on every access; an expiry equal to now counts as unexpired.
     */
    val isExpired: Boolean
        get() = expiredEpoch < Clock.System.now().toEpochMilliseconds()
}
