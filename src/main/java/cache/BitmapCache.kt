/*
 * Contract for a keyed bitmap cache with extras and a memory-trim hook.
 */
package cache

import android.graphics.Bitmap

interface BitmapCache {
    fun trimToLevel(level: Int)
    fun get(key: CacheKey): CacheResult?
    fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>)
}
