/*
 * Helpers that treat a null list, collection or map as empty instead of throwing. Several methods
 * are plain aliases of one another.
 */
package util;

import app.operation.TaskError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Null-tolerant helpers for lists, collections and maps.
 */
public final class Lists {
    private Lists() {
    }

    /**
     * @return the first error of the list, or null when there is none.
     */
    public static TaskError toError(List<? extends TaskError> errors) {
        // Only the first error is kept; any later ones in the list are dropped.
        return errors == null || errors.isEmpty() ? null : errors.get(0);
    }

    /**
     * @return a read-only copy; null gives an empty list.
     */
    public static <T> List<T> copyOf(Collection<? extends T> source) {
        // The source is copied into a new ArrayList first, so later changes to it do not show in
        // the result. Both results reject changes.
        return source == null ? Collections.<T>emptyList() : Collections.unmodifiableList(new ArrayList<T>(source));
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean hasItems(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return isEmpty(map);
    }

    public static <T> List<T> nullToEmpty(List<T> list) {
        // A non-null list is returned itself, not copied. The null case gives the shared immutable
        // empty list, so adding to it throws UnsupportedOperationException.
        return list == null ? Collections.<T>emptyList() : list;
    }

    public static <T> List<T> orEmpty(List<T> list) {
        return nullToEmpty(list);
    }

    public static <T> List<T> emptyIfNull(List<T> list) {
        return nullToEmpty(list);
    }

    public static <T> List<T> nullSafe(List<T> list) {
        return nullToEmpty(list);
    }

    public static <T> Iterable<T> toIterable(Iterable<T> items) {
        return items == null ? Collections.<T>emptyList() : items;
    }

    public static <T> List<T> toList(T[] items) {
        // Unlike nullToEmpty, both toList forms return a new mutable ArrayList, even for null, so
        // the result may be changed freely.
        return items == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(items));
    }

    public static <T> List<T> toList(Collection<T> items) {
        return items == null ? new ArrayList<T>() : new ArrayList<T>(items);
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int entryCount(Map<?, ?> map) {
        return map == null ? 0 : map.size();
    }

    public static <T> T firstOrNull(List<T> list) {
        // A null result is ambiguous: it comes from a null or empty list, and also from a list
        // whose first element is null.
        return isEmpty(list) ? null : list.get(0);
    }

    public static <T> void addAll(Collection<T> target, Collection<? extends T> source) {
        // When either side is null, nothing is added and no error is raised.
        if (target != null && source != null) {
            target.addAll(source);
        }
    }
}
