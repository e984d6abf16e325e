/*
 * Loads or refreshes nullable Credentials on demand, and also exposes them as an observable
 * stream.
 */
package app.project.bridge

import app.project.model.Credentials
import support.DelegatingFlow

interface ProjectStateStore {
    suspend fun loadState(): Credentials?
    suspend fun refreshState(): Credentials?
    fun observeState(): DelegatingFlow<Credentials?>
}
