package app.bridge

import app.project.bridge.ConsentManager
import platform.ScreenDelegate

/**
 * Adapts [ScreenDelegate] to the neutral [ConsentManager] contract.
 *
 * The contract declares no methods, so this adapter only holds the
 * underlying service and bridges the type.
 */
class ConsentManagerAdapter(
    private val consentManagerService: ScreenDelegate,
) : ConsentManager
