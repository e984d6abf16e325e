/*
 * Factory contract: createEngine applies a configuration block to T and returns an engine.
 */
package app.http2

/**
 * Client engine factory.
 */
public interface EngineFactory<out T : HttpEngineConfig> {
    public fun createEngine(block: T.() -> Unit): HttpClientEngine
}
