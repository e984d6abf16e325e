/*
 * Passes gid and id to ExecutorOperationQueue and adds no members beyond implementing
 * StateObserver.
 */
package app.subscribers;

import app.content.StateObserver;
import app.operation.ExecutorOperationQueue;

public class StatusException extends ExecutorOperationQueue implements StateObserver {
    public StatusException(int gid, String id) {
        super(gid, id);
    }
}
