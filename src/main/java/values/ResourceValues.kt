package values

import app.resource.Resource

/**
 * The value a resource carries in any state: the data, or the last known value kept by a pending
 * or failed load (null when there is none).
 */
val <V> Resource<V, *>.valueOrNull: V?
    get() = when (this) {
        is Resource.Data -> value
        is Resource.Pending -> value
        is Resource.Error -> value
    }
