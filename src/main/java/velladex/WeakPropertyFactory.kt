/*
 * Creates a new WeakProperty delegate for a given non-null type.
 */
package velladex

fun <T: Any> create() = WeakProperty<T>()
