/*
 * Contract for deriving a cache key string from data; the result may be null.
 */
package app.cachekey

import E2.l_2

interface CacheKeyFactory<T : Any> {
    fun createKey(data: T, options: l_2): String?
}
