/*
 * Holds weakly referenced bitmaps, several per key, ordered from largest to smallest size, so get2
 * returns the largest bitmap still alive. Cleared references are swept by evictCleared. That sweep
 * runs on every eleventh get2 or put call, and on trimToLevel at running-low or higher levels.
 * trimToLevel, get2 and put are synchronized on the instance.
 */
package cache

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import java.lang.ref.WeakReference

class WeakBitmapCache : SizedBitmapCache {
    /**
     * identityHash lets put avoid reading the weak reference unless the hashes match.
     */
    class Entry(
        val identityHash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val extras: Map<String, Any>,
        val size: Int
    )

    /**
     * Each list is kept in descending size order by put.
     */
    private val bitmapsByKey = mutableMapOf<CacheKey, MutableList<Entry>>()
    /**
     * Counts get2 and put calls since the last sweep.
     */
    private var putCount = 0

    private fun trimIfNeeded() {
        // Post-increment means values 0 to 9 return early, so the eleventh call since a reset
        // sweeps.
        if (putCount++ < 10) return
        evictCleared()
    }

    @Synchronized
    override fun trimToLevel(level: Int) {
        // a merely hidden UI does not drop cleared entries
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            evictCleared()
        }
    }

    @Synchronized
    override fun get2(key: CacheKey): CacheResult? {
        val entries = bitmapsByKey[key] ?: return null
        // Scans largest first and skips entries whose bitmap was collected.
        val result = entries
            .firstNotNullOfOrNull { it.bitmapRef.get()?.let { bitmap ->
                CacheResult(bitmap, it.extras)
            } }

        trimIfNeeded()
        return result
    }

    @Synchronized
    override fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
        val entries = bitmapsByKey.getOrPut(key) {
            mutableListOf()
        }
        val hash = System.identityHashCode(bitmap)
        val entry = Entry(hash, WeakReference(bitmap), extras, size)

        var added = false
        // For sizes [300, 100], putting 200 stops at index 1 and gives [300, 200, 100].
        for (j in entries.indices) {
            val other = entries[j]
            //from larger size to smaller
            if (size < other.size) continue

            //check if this the same bitmap as current
            val other2CurrentHash = if (other.identityHash == hash) {
                other.bitmapRef.get() === bitmap
            } else false

            //if it uses same resource as current other dont put as another element
            if (other2CurrentHash) entries[j] = entry
            else entries.add(j, entry)
            added = true
            break
        }
        // Smaller than every existing entry, so it goes at the end.
        if (!added) entries.add(entry)

        trimIfNeeded()
    }

    fun evictCleared() {
        // Resetting here also restarts the call count when the sweep comes from trimToLevel.
        putCount = 0
        val toRemove = bitmapsByKey.iterator()
        while(toRemove.hasNext()) {
            val list = toRemove.next().value
            if(list.size <= 1) {
                // The key is dropped when its list is empty or its only bitmap has been cleared.
                list.firstOrNull()?.bitmapRef?.get() ?: toRemove.remove()
                continue
            }

            // i counts removals so far, and it - i maps an original index onto the shrunk list.
            // For [a cleared, b cleared, c], it=1 reads list[0]=b and it=2 reads list[0]=c.
            val iterator = list.indices
            var i = 0
            iterator.forEach {
                if(list[it - i].bitmapRef.get() == null) {
                    list.removeAt(it - i)
                    i++
                }
            }
            if(list.isEmpty()) toRemove.remove()
        }
    }

    companion object
}
