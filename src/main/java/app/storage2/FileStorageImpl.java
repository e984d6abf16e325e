package app.storage2;

import app.storage.LocalStorage;

import com.annimon.stream.Stream;

import app.content.StateObserver;
import app.http.BodyParser;

import app.operation.AbstractPrioritizedRunnable;
import app.operation.ImmediateQueue;
import app.operation.ParentedRunnable;
import app.operation.PrioritizedRunnable;
import app.operation.SerialQueue;
import app.operation.TaskQueue;

import app.storage.ResourcePath;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.ValueObservable;

import configuration.AppConfiguration;

import di.Resolver;

import json.JsonValue;

import logging.Logger;

import util.Lists;
import util.UrlUtils;

import resource.ParsedTextRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes, deletions and existence checks run one at a time on taskQueue. Reads and listings run
 * through logger.execute. listFiles, loadObject and loadObjects stay subscribed: each later
 * notification for the same path starts a fresh listing or load.
 */
public class FileStorageImpl implements FileStorage {

    // The task queue to serialise file operations
    private final TaskQueue taskQueue = new SerialQueue(ImmediateQueue.getInstance());

    // The file repository instance
    private final LocalStorage fileRepository;

    // The json model registry
    private final Resolver mapperRegistry;

    // The state observer
    private final StateObserver logger;

    // The file system implementation
    private final ParsedTextRequest fileSystem;

    // The file path factory
    private final FilePathFactory pathFactory;

    /**
     * Maps resource paths to the subjects notifying their changes
     */
    private final Map<ResourcePath, Subject<ResourcePath>> observableCache = new HashMap<>();

    /**
     * fileRepository is wrapped in a ParsedTextRequest, so JSON reads and writes use the same
     * repository as existence checks and listings.
     */
    FileStorageImpl(Resolver mapperRegistry, LocalStorage fileRepository, FilePathFactory pathFactory, StateObserver logger) {
        this.mapperRegistry = mapperRegistry;
        this.fileRepository = fileRepository;
        this.fileSystem = new ParsedTextRequest(fileRepository);
        this.pathFactory = pathFactory;
        this.logger = logger;
    }

    /**
     * Gets observable associated to provided descriptor; creates and registers it if needed
     *
     * @param descriptor the descriptor
     */
    private Subject<ResourcePath> getOrCreateObservable(ResourcePath descriptor) {
        return cacheObservable(descriptor, false, true);
    }

    /**
     * Gets observable associated to provided descriptor; creates and registers it if needed
     *
     * @param descriptor the descriptor
     * @param isRefresh true if this is a refresh request, false otherwise
     */
    private Subject<ResourcePath> getObservable(ResourcePath descriptor, boolean isRefresh) {
        return cacheObservable(descriptor, isRefresh, true);
    }

    /**
     * Gets observable associated to provided descriptor; creates and registers it if needed
     *
     * @param descriptor the descriptor
     * @param isRefresh true if this is a refresh request, false otherwise
     * @param refreshParent true if this request needs to be propagated to parent, false otherwise
     */
    private Subject<ResourcePath> cacheObservable(ResourcePath descriptor, boolean isRefresh, boolean refreshParent) {
        // A new path always reaches the notification below. A cached path reaches it only when
        // isRefresh is false. Readers subscribing to a known path therefore cause no reload for
        // others, while writes do.
        Subject<ResourcePath> observable = null;
        boolean emitEvent = false;
        if (observableCache.containsKey(descriptor)) {
            observable = observableCache.get(descriptor);
            emitEvent = !isRefresh;
        } else {
            observable = new Subject<>(true);
            observableCache.put(descriptor, observable);
            emitEvent = true;
        }
        if (observable == null) {
            throw new RuntimeException("Unexpected state when building observable for file descriptor: " + descriptor.getFullPath());
        }

        if (emitEvent) {
            observable.next(descriptor);
            // Only a path that was notified walks upward. A refresh of an already cached path
            // stops here.
            if (refreshParent) {
                refreshParent(descriptor, isRefresh);
            }
        }

        return observable;
    }

    /**
     * Refreshes parent (send event containing the path of the parent)
     *
     * @param descriptor the path for which to refresh parent
     * @param isRefresh true if this is a refresh request, false otherwise
     */
    private void refreshParent(ResourcePath descriptor, boolean isRefresh) {
        // A file notifies its folder, which then continues one level up. A folder notifies its own
        // parent with propagation turned off. For example, "a/b" + "x.json" reaches "a/b", then
        // "a", and stops.
        if (UrlUtils.isNotEmpty(descriptor.getName())) {
            // Parents are keyed through createLocalDescriptor, so they match folder descriptors
            // built the same way by callers of listFiles.
            ResourcePath parentDescriptor = pathFactory.createLocalDescriptor(descriptor.getDirectory());
            cacheObservable(parentDescriptor, isRefresh, true);
        } else if (UrlUtils.isNotEmpty(descriptor.getDirectory())) {
            String grandParentPath = parentPath(descriptor);
            ResourcePath parentDescriptor = pathFactory.createLocalDescriptor(grandParentPath);
            cacheObservable(parentDescriptor, isRefresh, false);
        }
    }

    /**
     * Gets parent path from provided descriptor
     */
    private String parentPath(ResourcePath descriptor) {
        // Java's split drops trailing empty strings, so "a/b/" and "a/b" both give "a". A single
        // segment "a" leaves an empty list. refreshParent only calls this with a non-empty
        // directory.
        List<String> folders = new ArrayList<>(Arrays.asList(descriptor.getDirectory().split("/")));
        folders.remove(folders.size() - 1);
        return UrlUtils.join(folders, "/");
    }

    /**
     * Checks file existence
     *
     * @param descriptor The file descriptor
     * @return true if the file exists, false otherwise
     */
    @Override
    public SCRATCHObservable<Boolean> exists(ResourcePath descriptor) {
        // Runs on taskQueue behind earlier writes and deletes. An existing entry is also announced
        // to its observers and parents.
        Subject<Boolean> observable = new Subject<Boolean>(true);
        taskQueue.submit2(new ParentedRunnable<FileStorageImpl>(this) {
            @Override
            protected void onParentAvailable(FileStorageImpl parent) {
                observable.next(parent.removeFile(descriptor));
            }
        });
        return observable;
    }

    /**
     * Deletes file
     *
     * @param descriptor The file descriptor
     * @return true if deletion succeeded, false otherwise
     */
    @Override
    public SCRATCHObservable<Boolean> delete(ResourcePath descriptor) {
        Subject<Boolean> observable = new Subject<>(true);
        // Children are listed before the delete because they can no longer be listed afterwards.
        // They are notified only on success, after true has been passed to the caller's
        // observable.
        taskQueue.submit2(new AbstractPrioritizedRunnable(PrioritizedRunnable.Priority.NORMAL) {
            @Override
            public void run() {
                // Get folder content before removal
                List<ResourcePath> children = fileRepository.listContents(descriptor);
                // Perform removal
                boolean result = fileRepository.delete(descriptor);
                if (result) {
                    // Send refresh request for initially promoted entry
                    getOrCreateObservable(descriptor);
                    observable.next(true);
                    // Send refresh request for every contained entry
                    for (ResourcePath child : children) {
                        getOrCreateObservable(child);
                    }
                } else {
                    observable.next(false);
                }
            }
        });
        return observable;
    }

    /**
     * List files and folders
     *
     * @param descriptor The folder to list
     * @return an observable emitting the list of paths
     */
    @Override
    public SCRATCHObservable<List<ResourcePath>> listFiles(ResourcePath descriptor) {
        // Refresh mode: subscribing to an already cached path adds no notification. The first call
        // for a path triggers the initial listing.
        return getObservable(descriptor, true).switchMap(targetDescriptor -> {
            // List all files and folders
            return listChildren(targetDescriptor);
        });
    }

    /**
     * Loads object asynchronously
     *
     * @param descriptor The file descriptor
     * @param valueClass     The object class to read
     * @return an observable emitting a file result, never null
     */
    @Override
    public <T> SCRATCHObservable<FileResult<T>> loadObject(ResourcePath descriptor, Class<T> valueClass) {
        return getObservable(descriptor, true).switchMap(targetDescriptor -> {
            // Loads from descriptor. targetDescriptor is the key the subject carries, which is the
            // same path here.
            return loadIfExists(descriptor, valueClass, targetDescriptor);
        });
    }

    /**
     * Loads file content asynchrounously
     *
     * @param descriptor The resource descriptor
     * @param valueClass The object type to read
     */
    private <T> SCRATCHObservable<FileResult<T>> loadAsync(final ResourcePath descriptor, final Class<T> valueClass) {
        final Subject<FileResult<T>> result = new Subject<>(true);
        logger.submit2(new ParentedRunnable<FileStorageImpl>(this) {
            @Override
            protected void onParentAvailable(FileStorageImpl parent) {
                FileResult<T> fileResult = parent.readFile(descriptor, valueClass);
                result.next(fileResult);
            }
        });
        return result;
    }

    private <T> FileResult<T> readFile(ResourcePath descriptor, Class<T> valueClass) {
        // The timestamp is taken before reading. When the repository returns no File, it falls
        // back to the current time.
        long lastModification = getLastModified(descriptor);
        // Resolved outside the try block, so an unmapped class throws instead of becoming an empty
        // result.
        BodyParser parser = this.mapperRegistry.resolve(valueClass);
        try {
            JsonValue fileContent = fileSystem.load(descriptor);
            // Missing content and parse failures both give an empty result with timestamp 0, so
            // the timestamp cannot tell them apart.
            if (fileContent == null) {
                return FileResult.empty(0);
            }
            return FileResult.of((T) parser.parse(fileContent), lastModification);
        } catch (Exception e) {
            Logger.error("StorageSystem", "Unable to load file content", e);
            return FileResult.empty(0);
        }
    }

    /**
     * Loads file
     *
     * @param descriptor The resource descriptor
     * @param valueClass The object type to read
     */
    private <T> SCRATCHObservable<FileResult<T>> loadIfExists(final ResourcePath descriptor, final Class<T> valueClass, ResourcePath targetDescriptor) {
        // Anything that is not a file, folders included, yields an empty result at once without
        // queuing a background read.
        if (fileRepository.isFile(descriptor)) {
            return loadAsync(descriptor, valueClass);
        }

        return ValueObservable.of((FileResult<T>) FileResult.empty(0L));
    }

    /**
     * Loads all objects under provided folder
     *
     * @param descriptor The folder containing files to load
     * @param valueClass The class to read from file
     */
    private <T> SCRATCHObservable<List<FileResult<T>>> loadAll(final ResourcePath descriptor, final Class<T> valueClass, ResourcePath targetDescriptor) {
        // targetDescriptor is unused. descriptor is loaded as given.
        return listAll(descriptor, valueClass);
    }

    /**
     * Loads objects under this folder asynchronously
     *
     * @param descriptor The folder containing objects to load
     * @return an observable emitting a file result list, never null
     */
    @Override
    public <T> SCRATCHObservable<List<FileResult<T>>> loadObjects(ResourcePath descriptor, Class<T> valueClass) {
        return getObservable(descriptor, true).switchMap(targetDescriptor -> {
            return loadAll(descriptor, valueClass, targetDescriptor);
        });
    }


    /**
     * List files and folders
     *
     * @param descriptor The folder to list
     * @return an observable emitting the list of paths
     */
    private SCRATCHObservable<List<ResourcePath>> listChildren(ResourcePath descriptor) {
        Subject<List<ResourcePath>> observable = new Subject<>(true);
        logger.submit2(new ParentedRunnable<FileStorageImpl>(FileStorageImpl.this) {
            @Override
            protected void onParentAvailable(FileStorageImpl parent) {
                // Files are added before folders. Order within each group follows the repository.
                List<String> folderNames = Lists.toList(fileRepository.listFolderNames(descriptor));
                List<String> fileNames = Lists.toList(fileRepository.listFileNames(descriptor));

                List<ResourcePath> children = new ArrayList<>();
                for(String fileName: fileNames) {
                    children.add(new ResourcePath(descriptor.getRoot(), descriptor.getDirectory(), fileName));
                }

                for(String folderName: folderNames) {
                    // Folder entries get an empty file name, matching the folder branch in
                    // refreshParent. Directory "a" with folder "b" gives directory "a/b".
                    children.add(new ResourcePath(descriptor.getRoot(), descriptor.getDirectory() + "/" + folderName, ""));
                }

                observable.next(children);
            }
        });
        return observable;
    }

    /**
     * Loads all objects under provided folder asynchrounously
     *
     * @param descriptor The folder containing files to load
     * @param valueClass The class to read from file
     */
    private <T> SCRATCHObservable<List<FileResult<T>>> listAll(final ResourcePath descriptor, final Class<T> valueClass) {
        final Subject<List<FileResult<T>>> result = new Subject<>(true);
        logger.submit2(new ParentedRunnable<FileStorageImpl>(this) {
            @Override
            protected void onParentAvailable(FileStorageImpl parent) {
                // Reads one level only, because subfolders are filtered out. An unreadable file
                // still yields an empty result, so the list length equals the number of files.
                List<FileResult<T>> results = Stream.of(fileRepository.listContents(descriptor))
                        .filter(fileRepository::isFile)
                        .map(targetDescriptor -> this.readFile(valueClass, targetDescriptor))
                        .toList();

                result.next(results);
            }

            // Swaps the argument order to call the outer readFile.
            private FileResult<T> readFile(Class<T> valueClass, ResourcePath targetDescriptor) {
                return FileStorageImpl.this.readFile(targetDescriptor, valueClass);
            }
        });
        return result;
    }

    /**
     * Deletes file
     *
     * @param filePath the path of the file
     * @return observable with true if deletion succeeded, false otherwise
     */
    @Override
    public SCRATCHObservable<Boolean> deleteFile(String filePath) {
        Subject<Boolean> subject = new Subject<>(true);
        taskQueue.submit2(new ParentedRunnable<FileStorageImpl>(this) {
            @Override
            protected void onParentAvailable(FileStorageImpl parent) {
                subject.next(parent.deleteFileAt(filePath));
            }
        });
        return subject;
    }

    /**
     * Saves object into specified path. If another file with same path exists it will be replaced.
     *
     * @param descriptor The target file descriptor
     * @param type     The object type
     * @param object   the object to save
     * @return observable with true if saving succeeded, false otherwise
     */
    @Override
    public <T> SCRATCHObservable<Boolean> saveObject(ResourcePath descriptor, final Class<T> type, final T object) {
        final Subject<Boolean> subject = new Subject<>(true);

        // Serialization happens on the calling thread before queuing, so the object's state at
        // call time is what gets written. An unmapped type throws here and nothing is queued.
        final String content = mapperRegistry.resolve(type).serialize(object);

        taskQueue.submit2(new ParentedRunnable<FileStorageImpl>(this) {
            @Override
            protected void onParentAvailable(FileStorageImpl parent) {
                // The serialized text is parsed back into a JsonValue because writeParsed takes a
                // parsed value.
                JsonValue value = AppConfiguration.getLoggerService().parse(content);
                boolean success = parent.fileSystem.writeParsed(value, descriptor);
                // Observers are notified whether or not the write succeeded.
                parent.getOrCreateObservable(descriptor);
                subject.next(success);
            }
        });

        return subject;
    }

    /**
     * Deletes file
     *
     * @param filePath the path of the file
     * @return true if deletion succeeded, false otherwise
     */
    private boolean deleteFileAt(String filePath) {
        // Works on a raw file system path outside fileRepository and notifies no observers.
        // Folders and missing paths return false.
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Checks file existence and notifies observers of the entry if it exists
     *
     * @param descriptor The file descriptor
     * @return true if the file exists, false otherwise
     */
    private boolean removeFile(ResourcePath descriptor) {
        // Only checks existence, without deleting. An existing entry is also announced to its
        // observers and parents.
        if (fileRepository.exists(descriptor)) {
            getOrCreateObservable(descriptor);
            return true;
        }
        return false;
    }

    /**
     * Result is in epoch milliseconds. File.lastModified gives 0 for a missing or unreadable file,
     * so a File for an absent path yields 0 rather than the current time.
     */
    private long getLastModified(ResourcePath descriptor) {
        File f = fileRepository.getFile(descriptor);
        long lastModification = 0;
        if (f != null) {
            lastModification = f.lastModified();
        } else {
            lastModification = new Date().getTime();
        }
        return lastModification;
    }
}
