/*
 * Subtype of TaskQueue that declares no methods of its own.
 */
package app.operation;

public interface OrderedQueue extends TaskQueue {
}
