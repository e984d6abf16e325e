package resultvalues

import app.resource.Resource

/**
 * The value of a successful result; null for pending and failed results.
 */
fun <T, E : Throwable> Resource<T, E>.successOrNull(): T? = (this as? Resource.Data)?.value
