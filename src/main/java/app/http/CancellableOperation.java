/*
 * Wraps an HttpResponse; HttpOperation keeps one per success-coded response so that its cancel can
 * mark it cancelled.
 */
package app.http;

import forwarding.ForwardingWrapper;

public class CancellableOperation extends ForwardingWrapper implements com.dralanor.scratch.core.event.Cancellable {
    private boolean cancelled;

    public CancellableOperation(HttpResponse httpResponse) {
        super(httpResponse);
    }

    @Override
    public void cancel() {
        this.cancelled = true;
    }
}
