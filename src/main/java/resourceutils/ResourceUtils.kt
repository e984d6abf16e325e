package resourceutils

import app.resource.Resource

/**
 * The value a resource carries in any state: the data, or the last known value a pending or
 * failed resource keeps.
 */
fun <T, E : Throwable> Resource<T, E>.dataOrNull(): T? = when (this) {
    is Resource.Data -> value
    is Resource.Pending -> value
    is Resource.Error -> value
}
