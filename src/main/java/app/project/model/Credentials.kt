/*
 * Models stored login tokens as either unset or an access/refresh pair, and converts the pair into
 * Ktor bearer tokens.
 */
package app.project.model

import io.ktor.client.plugins.auth.providers.BearerTokens

sealed interface Credentials {
    data object NotSet: Credentials
    data class Value(
        val accessToken: String,
        val refreshToken: String,
    ) : Credentials
}

fun Credentials.toBearerToken() : BearerTokens? {
    return when (this) {
        is Credentials.Value -> BearerTokens(this.accessToken, this.refreshToken)
        // With no tokens, callers get null rather than bearer tokens.
        Credentials.NotSet -> null
    }
}
