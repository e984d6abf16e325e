/*
 * Keys files by path; with the flag set, the last-modified time is appended, for example
 * "/a/b.png:1000", so an edited file gets a new key.
 */
package app.cachekey

import E2.l_2
import java.io.File

internal class FileCacheKeyFactory(
    private val addLastModifiedToFileCacheKey: Boolean,
) : CacheKeyFactory<File> {
    override fun createKey(data: File, options: l_2): String {
        return if (addLastModifiedToFileCacheKey) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
