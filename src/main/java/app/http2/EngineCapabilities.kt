package app.http2

import jf.a_2

/**
 * Key for the map of engine capabilities.
 */
public object EngineCapabilities {
    /**
     * Values are stored as Any, so reading one back needs a cast.
     */
    public val capabilitiesKey: a_2<Map<TypedKey<*>, Any>> = a_2("EngineCapabilities")

    private val defaultPlugins: Set<io.ktor.client.plugins.f_2.b_2> = setOf(io.ktor.client.plugins.f_2.d)
}
