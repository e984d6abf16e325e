package com.dralanor.scratch.core.event;

import app.events3.AttachCounter;
import app.operation.SerialDelegate;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Classes derived from this one connect their source when subscribers arrive.
 * It extends the {@link Subject} to add the connection of the source
 * to the subscription/unsubscription events.
 *
 * @param <T> The event type emitted.
 */
public abstract class ColdObservable<T>
        extends Subject<T> {

    /**
     * Added once to the first group of a connection. When that group is cancelled, the replayed
     * value is dropped unless the subject completed, so the next connection starts without the
     * previous one's value.
     */
    private static class ColdReleaser<T> extends ParentCancellable<ColdObservable<T>> {
        ColdReleaser(final ColdObservable<T> origin) {
            super(origin);
        }

        @Override
        protected void release(final ColdObservable<T> origin) {
            if (origin.completion.get() == null) {
                origin.clearValue();
            }
        }
    }

    /**
     * Group of the current connection, or null while disconnected. The Subject constructor calls
     * initialize, so this exists before any subscription.
     */
    private transient AtomicReference<CancellableGroup> pending;
    protected AttachCounter timer = new AttachCounter(getClass(), false);

    public ColdObservable() {
        this(null);
    }

    protected ColdObservable(final SerialDelegate scheduler) {
        this(true, scheduler);
    }

    protected ColdObservable(final boolean replay, final SerialDelegate scheduler) {
        super(replay, scheduler);
    }

    /**
     * Ties this observable to the given container.
     *
     * @param container The container for the attachment.
     */
    private void attach(final CancellableGroup container) {
        // ValueCancellable's consume is empty, so cancelling this entry only marks it terminated.
        container.add(new ValueCancellable<>(this));
    }

    /**
     * Terminates the current subject and cancels the pending group.
     */
    @Override
    public void disconnect() {
        super.disconnect();
        // getAndSet ensures that only one caller cancels a given group.
        final CancellableGroup pendingItems = pending.getAndSet(null);
        if (null != pendingItems) {
            pendingItems.cancel();
        }
    }

    @Override
    protected void initialize() {
        super.initialize();
        pending = new AtomicReference<>();
    }

    /**
     * Connects the source based on the emission status.
     * The source can be connected only if it has not been completed.
     */
    @Override
    protected void notifyConnected(final boolean emitting) {
        super.notifyConnected(emitting);
        if (emitting) {
            // Swap in a new pending group.
            final CancellableGroup nextItem = new CancellableGroup();
            // A previous group is nested inside the new one, so cancelling the newest group also
            // cancels earlier ones. The source connects only when no group existed.
            final CancellableGroup previous = pending.getAndSet(nextItem);

            // Tie this observable to the new group.
            this.attach(nextItem);

            if (null != previous) {
                nextItem.add(previous);
            } else {

                // Clear the last value on cancellation unless completed
                nextItem.add(new ColdReleaser<>(this));

                // If there was no previous group, connect the source to the new one.
                if (completion.get() == null) {

                    // Start the generation measure
                    timer.beginAttach();

                    // Call the procedure for proceeding with items.
                    this.connectSource(nextItem);

                    // End the generation measure
                    timer.endAttach();
                } else {
                    // A completed cold observable is never reconnected; the source would otherwise
                    // start again after its terminal event.
                    throw new SCRATCHAlreadyCompletedException(String.format("Should not connect ColdObservable because it is already completed.%nPrevious completion Status: %s", completion.get()));
                }
            }
        }
    }

    @Override
    protected void notifyDisconnected() {
        timer.beginDetach();
        super.notifyDisconnected();
        // The last subscription is gone. Disconnecting clears listeners and the lifecycle listener
        // and cancels the pending group, which ends the source connection.
        this.disconnect();
        timer.endDetach();
    }

    /**
     * Requests the connection of the source to listen to it.
     * The connection lasts until the given container is cancelled.
     *
     * @param container The container which holds the pending work of the source.
     */
    protected abstract void connectSource(CancellableGroup container);
}
