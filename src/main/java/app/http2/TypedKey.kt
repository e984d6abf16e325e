/*
 * Marker interface with no members, used by EngineCapabilities as its map key type.
 */
package app.http2

public interface TypedKey<T : Any>
