/*
 * Wraps another Flow and forwards each collect call straight to it.
 */
package support

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DelegatingFlow<T>(private val flow: Flow<T>): Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(collector)
    }
}
