/*
 * Maps each successful flow item to the value inside its expiry wrapper.
 */
package app.cache

import kotlinx.coroutines.flow.Flow
import app.resource.Resource
import cachedsource.ExpiringValue
import flowresult.mapSuccessCatching

fun <T> Flow<Resource<ExpiringValue<T>, Throwable>>.unwrapFlow() = mapSuccessCatching { it.value }
