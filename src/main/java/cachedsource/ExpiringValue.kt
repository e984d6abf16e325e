package cachedsource

import kotlin.time.Clock

/**
 * A value with an expiration epoch.
 */
data class ExpiringValue<T>(
    val value: T,
    val expiredAtEpochMillis: Long
) {

    /**
     * Reads the clock on every access; an expiry equal to now counts as unexpired.
     */
    val isExpired: Boolean
        get() = expiredAtEpochMillis < Clock.System.now().toEpochMilliseconds()
}
