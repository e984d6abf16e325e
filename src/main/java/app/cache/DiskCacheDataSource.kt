/*
 * Stores request results as JSON files in the system temporary directory, one file per cacheable
 * id. Reads rebuild an expiring value whose expiry is the file's last-modified time plus the
 * request's lifetime. Writes save only non-null values. Any read failure deletes the file and
 * rethrows, so a bad entry is dropped.
 */
package app.cache

import app.settings.SharedSettings
import cachedsource.CachedDataSource
import cachedsource.ExpiringFlowRequest
import cachedsource.ExpiringValue
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import okio.buffer
import okio.use
import java.io.FileNotFoundException

internal class DiskCacheDataSource<R: ExpiringFlowRequest, T>(
    private val json: Json,
    private val serializer: KSerializer<T>,
    private val fileSystem: FileSystem
): CachedDataSource<R, T>() {

    /**
     * Requests sharing a cacheableId share one file, so the id must be unique per cached value.
     */
    private fun filePathFor(request: R): Path = (
        "${FileSystem.SYSTEM_TEMPORARY_DIRECTORY}/${request.cacheableId}.json"
    ).toPath()

    private fun readFile(filePath: Path): String {
        // Failing here sends a missing file through the same delete-and-rethrow path as a corrupt
        // one.
        if (!fileSystem.exists(filePath)) {
            throw FileNotFoundException("File at path $filePath does not exist")
        }

        return fileSystem.source(filePath).buffer().use { it.readUtf8() }
    }

    private fun writeFile(filePath: Path, value: String) {
        // Parent directories are created first so the sink can open the file.
        filePath.parent?.run(fileSystem::createDirectories)

        // Passing false for mustCreate lets a newer value overwrite an existing file.
        fileSystem.sink(filePath, false).buffer().use { it.writeUtf8(value) }
    }

    override suspend fun loadData(request: R): ExpiringValue<T> = withContext(SharedSettings.ioSettings) {
        val filePath = filePathFor(request)

        try {
            // A missing modification time counts as 0, so expiry becomes just
            // expiredInMilliseconds after the epoch, and the value is already expired.
            ExpiringValue(
                value = json.decodeFromString(serializer, readFile(filePath)),
                expiredAtEpochMillis = (
                    (fileSystem.metadata(filePath).lastModifiedAtMillis ?: 0) +
                    request.expiredInMilliseconds
                )
            )
        } catch (t: Throwable) {
            // Problem with the cache, just delete the file
            fileSystem.delete(filePath)
            // Rethrowing lets the caller treat the cache as a miss after the file is removed.
            throw t
        }
    }

    override suspend fun emit(request: R, data: ExpiringValue<T>?) {
        when {
            data == null -> { /* No data to save */ }
            // A null value is never written, so a later read cannot return a cached null.
            data.value == null -> { /* Ignore the cache because it has no value to cache */ }
            else -> withContext(SharedSettings.ioSettings) {
                try {
                    writeFile(filePathFor(request), json.encodeToString(serializer, data.value))
                } catch (t: Throwable) {
                    // Write errors are only printed, so a failed save never fails the emitting
                    // flow.
                    println("Failed to save json to disk cache. Error: $t")
                }
            }
        }
    }

}
