/*
 * Like BitmapCache, but each entry also carries a size.
 */
package cache

import android.graphics.Bitmap

interface SizedBitmapCache {
    fun trimToLevel(level: Int)
    fun get2(key: CacheKey): CacheResult?
    fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>, size: Int)
}
