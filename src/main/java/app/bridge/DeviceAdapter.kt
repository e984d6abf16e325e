package app.bridge

import app.project.bridge.ScaleProvider
import platform.AppContext

/**
 * Adapts [AppContext] to the neutral [ScaleProvider] contract.
 *
 * Delegates the scale query to the underlying device service.
 *
 * Source: [AppContext] (injected)
 * Output: ScaleProvider
 */
class DeviceAdapter(
    private val deviceService: AppContext,
) : ScaleProvider {

    /**
     * Asks the device service on each call; no scale is cached here.
     */
    override val scale: Float get() = deviceService.getScale()
}
