/*
 * Adapts TokenService to ProjectStateStore, so loading, refreshing and observing all return
 * Credentials mapped from SessionState by toUserToken.
 */
package app.bridge

import app.auth.SessionState
import app.auth.TokenService
import app.project.bridge.ProjectStateStore
import app.project.model.Credentials
import kotlinx.coroutines.flow.map
import support.DelegatingFlow
import support.toDelegatingFlow

class UserTokenProvider(private val tokenRepository: TokenService) : ProjectStateStore {

    /**
     * Suspends until awaitValue yields the current session, then maps it; refreshState does the
     * same with a refresh request.
     */
    override suspend fun loadState(): Credentials =
        tokenRepository.currentUserToken().awaitValue().toUserToken()

    override suspend fun refreshState(): Credentials =
        tokenRepository.refreshUserToken().awaitValue().toUserToken()

    override fun observeState(): DelegatingFlow<Credentials?> = tokenRepository
        .userTokenObservable()
        .toFlow()
        .map<SessionState, Credentials?> {
            it.toUserToken()
        }
        .toDelegatingFlow()
}
