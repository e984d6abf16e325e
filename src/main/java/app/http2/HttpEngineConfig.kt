/*
 * Mutable engine settings: retries default to 4 and the proxy defaults to null.
 */
package app.http2

import java.net.Proxy

@Suppress("PropertyName")
public open class HttpEngineConfig {
    public var maxRetries: Int = 4

    public var proxy: Proxy? = null
}
