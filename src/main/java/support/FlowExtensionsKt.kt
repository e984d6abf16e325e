/*
 * Extension that wraps any Flow in a DelegatingFlow over it.
 */
package support

import kotlinx.coroutines.flow.Flow

fun <T> Flow<T>.toDelegatingFlow() = DelegatingFlow(this)
