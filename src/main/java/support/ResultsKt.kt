/*
 * Top-level shorthands that build Resource values with a Throwable error type: success, failure
 * with an optional partial value, and pending under the name successOrEmpty.
 */
package support

import app.resource.Resource

@JvmName("success")
public fun <V> success(value: V): Resource<V, Throwable> = Resource.success(value)

@JvmName("failure")
public fun <V> failure(error: Throwable, value: V? = null): Resource<V, Throwable> =
    Resource.error(error, value)

@JvmName("successOrEmpty")
public fun <V> successOrEmpty(value: V? = null): Resource<V, Throwable> = Resource.pending(value)
