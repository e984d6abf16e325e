/*
 * Adapts a DiskLruCache to the DiskCache interface. Caller keys go through keyFor before every
 * lookup. Each entry holds two files, with index 0 exposed as the metadata file and index 1 as the
 * data file. Editors and snapshots from the store are wrapped in private adapters, and a null from
 * the store is passed on as null.
 */
package diskcache

import kotlinx.coroutines.CoroutineDispatcher
import vg.FileSystem
import vg.Path
import vg.h_2

class DiskCache2(
    val maxSize : Long,
    val directory : Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher
) : DiskCache {
    /**
     * A valueCount of 2 matches the two file indices the adapters read. The appVersion is fixed at
     * 1.
     */
    private val store = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        cleanupDispatcher = cleanupDispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2
    )

    // Hashes the key so that it can be used as a file name.
    private fun keyFor(key : String) : String {
        val bytes = h_2.d.d(key)
        return bytes.Z().B()
    }

    override fun openEditor(key: String): DiskCache.Editor? {
        return store.edit(keyFor(key))?.let(::DiskCacheEditor)
    }

    private class DiskCacheEditor(
        private val editor : DiskLruCache.Editor
    ) : DiskCache.Editor {
        override fun abort() {
            editor.abort()
        }

        override fun newSnapshot(): DiskCache.Snapshot? {
            return editor.newSnapshot()?.let(::DiskCacheSnapshot)
        }

        override fun getMetadataFile(): Path {
            return editor.file(0)
        }

        override fun getDataFile(): Path {
            return editor.file(1)
        }
    }

    override fun openSnapshot(key: String): DiskCache.Snapshot? {
        return store.get(keyFor(key))?.let(::DiskCacheSnapshot)
    }

    private class DiskCacheSnapshot(
        private val snapshot : DiskLruCache.Snapshot
    ) : DiskCache.Snapshot {
        /**
         * Opens an editor on the entry this snapshot came from, returning null when the store
         * gives none.
         */
        override fun edit(): DiskCache.Editor? {
            return snapshot.edit()?.let { DiskCacheEditor(it) }
        }

        override fun close() {
            snapshot.close()
        }

        override fun getMetadataFile(): Path {
            return snapshot.file(0)
        }

        override fun getDataFile(): Path {
            return snapshot.file(1)
        }
    }

    companion object {
    }
}
