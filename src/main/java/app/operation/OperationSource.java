package app.operation;

/**
 * Specifies which {@link TaskQueue} will be used when scheduling task for this asynchronous operation, replacing the default {@link ImmediateQueue}
 */
public interface OperationSource extends TaskQueue {

}
