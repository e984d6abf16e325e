package app.project.model

import app.auth.BearerToken

/**
 * NotSet stands apart from a Value, which always holds both tokens.
 */
sealed interface Credentials {
    data object NotSet: Credentials
    data class Value(
        val accessToken: String,
        val refreshToken: String,
    ) : Credentials
}

fun Credentials.toBearerToken() : BearerToken? {
    // Sealed type makes this when exhaustive; new subtypes must be handled here.
    return when (this) {
        is Credentials.Value -> BearerToken(this.accessToken, this.refreshToken)
        Credentials.NotSet -> null
    }
}
