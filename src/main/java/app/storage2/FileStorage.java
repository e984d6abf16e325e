package app.storage2;

import app.storage.ResourcePath;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

/**
 * Contract for JSON-backed file access keyed by ResourcePath. Every method returns an observable
 * instead of blocking. Listing and loading results can arrive more than once as the entry changes.
 * deleteFile takes a raw path string rather than a descriptor.
 */
public interface FileStorage {

    /**
     * Checks file existence
     *
     * @param descriptor The file descriptor
     * @return true if the file exists, false otherwise
     */
    SCRATCHObservable<Boolean> exists(ResourcePath descriptor);

    /**
     * Deletes file
     *
     * @param descriptor The file descriptor
     * @return true if deletion succeeded, false otherwise
     */
    SCRATCHObservable<Boolean> delete(ResourcePath descriptor);

    /**
     * List files and folders
     *
     * @param descriptor The folder to list
     * @return an observable emitting the list of paths
     */
    SCRATCHObservable<List<ResourcePath>> listFiles(ResourcePath descriptor);

    /**
     * Loads object asynchronously
     *
     * @param descriptor The file descriptor
     * @return an observable emitting a file result, never null
     */
    <T> SCRATCHObservable<FileResult<T>> loadObject(ResourcePath descriptor, Class<T> classOfT);

    /**
     * Loads objects under this folder asynchronously
     *
     * @param descriptor The folder containing objects to load
     * @return an observable emitting a file result list, never null
     */
    <T> SCRATCHObservable<List<FileResult<T>>> loadObjects(ResourcePath descriptor, Class<T> classOfT);

    /**
     * Deletes file
     *
     * @param filePath the path of the file
     * @return observable with true if deletion succeeded, false otherwise
     */
    SCRATCHObservable<Boolean> deleteFile(String filePath);

    /**
     * Saves object into specified path. If another file with same path exists it will be replaced.
     *
     * @param descriptor The target file descriptor
     * @param type     The object type
     * @param object   the object to save
     * @return observable with true if saving succeeded, false otherwise
     */
    <T> SCRATCHObservable<Boolean> saveObject(ResourcePath descriptor, Class<T> type, T object);
}
