package app.bootstrap

import app.project.bridge.ProjectStateStore
import app.project.model.Credentials
import io.ktor.client.HttpClient
import io.ktor.client.plugins.auth.authProviders
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Clears the bearer tokens cached by the authenticated client whenever the stored tokens change,
 * so that the next request loads the new ones.
 */
class AuthTokenRefresher(
    tokenRepositoryBridge: ProjectStateStore,
    authenticatedHttpClient: HttpClient
) {

    private val httpClient: HttpClient = authenticatedHttpClient

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    init {
        coroutineScope.launch {
            // drop(1) skips the first emitted value, so only later changes clear the token.
            // conflate keeps just the latest change when changes arrive faster than they are
            // handled.
            tokenRepositoryBridge.observeState()
                .drop(1)
                .conflate()
                .collect(TokenCollector(this@AuthTokenRefresher))
        }
    }

    private class TokenCollector(private val refresher: AuthTokenRefresher) :
        FlowCollector<Credentials?> {

        /**
         * The value itself is unused. Any change, including null, clears the cached bearer token
         * so the next request loads tokens again.
         */
        override suspend fun emit(value: Credentials?) {
            try {
                // first() throws NoSuchElementException when the client has no Auth plugin.
                refresher.httpClient.authProviders
                    .filterIsInstance<BearerAuthProvider>()
                    .first().clearToken()
            } catch (_: NoSuchElementException) {
                // Auth plugin not installed, do nothing
            }
        }
    }
}
