/*
 * Converts a SessionState to Credentials, giving a value only when a client token is present.
 */
package app.bridge

import app.auth.SessionState
import app.project.model.Credentials

internal fun SessionState.toUserToken(): Credentials = mapToUserToken(this)

private fun mapToUserToken(sessionState: SessionState): Credentials = if (sessionState.hasClientToken()) {
    Credentials.Value(
        accessToken = sessionState.clientToken,
        refreshToken = sessionState.userToken,
    )
} else {
    // Without a client token, the user token is ignored.
    Credentials.NotSet
}
