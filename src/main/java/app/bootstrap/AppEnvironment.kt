/*
 * Immutable per-environment settings, reached through AppComponent.environment.
 */
package app.bootstrap

data class AppEnvironment(
    val displayableName: String,
    val baseUrl: String,
    val remotePromotionalContentKey: String,
    val authClientSecret: String,
    val showDebugMessage: Boolean
)
