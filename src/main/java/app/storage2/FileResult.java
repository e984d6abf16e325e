/*
 * Pairs an optional loaded value with a timestamp. A null value marks an empty result, and
 * valueExtractor gives a stream-library function that unwraps a result into its value.
 */
package app.storage2;

import com.annimon.stream.function.Function;

public class FileResult<T> {
    private T value;
    private long timestamp;

    public static <T> FileResult<T> of(T value, long timestamp) {
        return new FileResult<>(value, timestamp);
    }

    public static <T> FileResult<T> empty(long timestamp) {
        return new FileResult<>(timestamp);
    }

    public static <T> Function<FileResult<T>, T> valueExtractor() {
        return new Function<FileResult<T>, T>() {
            @Override
            public T apply(FileResult<T> fileResult) {
                return fileResult.getValue();
            }
        };
    }

    public FileResult(long timestamp) {
        this.timestamp = timestamp;
    }

    public FileResult(T value, long timestamp) {
        // Chains to the timestamp-only constructor first and then sets the value, so passing null
        // still yields an empty result.
        this(timestamp);
        this.value = value;
    }

    public boolean hasValue() {
        // False both for results made by empty() and for results built with a null value.
        return value != null;
    }

    public T getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
