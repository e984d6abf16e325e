package app.cache

import kotlinx.coroutines.flow.Flow
import app.resource.Resource
import cachedsource.ExpiringValue
import flowresult.mapSuccess

/**
 * Strips the expiry wrapper from successful results, leaving only the value.
 */
fun <T> Flow<Resource<ExpiringValue<T>, Throwable>>.unwrapFlow() = mapSuccess { it.value }
