/*
 * Adds no members to TaskQueue; it only gives that contract another type name.
 */
package app.content;

import app.operation.TaskQueue;

public interface StateObserver extends TaskQueue {
}
