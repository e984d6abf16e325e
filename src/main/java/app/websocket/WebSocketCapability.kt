/*
 * A singleton TypedKey carrying Unit, whose toString gives a readable name.
 */
package app.websocket

import app.http2.TypedKey

object WebSocketCapability : TypedKey<Unit> {
    override fun toString() = "WebSocketCapability"
}
