/*
 * Gives KClass a canonicalName that is simply qualifiedName, which is null for local and anonymous
 * classes.
 */
package app.scope

import kotlin.reflect.KClass

val <T : Any> KClass<T>.canonicalName: String?
    get() = qualifiedName
