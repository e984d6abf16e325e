/*
 * Collects cancellables and cancels them all together when the group is cancelled or finalized.
 * Entries sit in a queue guarded by its own lock. Cancellation drains that queue in batches
 * outside the lock, so entries added while cancelling are cancelled too. Once cancelled, the group
 * cancels anything added to it at once. A static flag, on by default, reports each new group to
 * SubscriptionManagerDebugger until disableTracking turns it off.
 */
package com.dralanor.scratch.core.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class CancellableGroup implements Cancellable, Cancellable.Terminable {
    private static boolean enabled;
    private final Queue<Cancellable> disposables;
    private volatile boolean disposed;

    public static void disableTracking() {
        if (CancellableGroup.enabled) {
            CancellableGroup.enabled = false;
            SubscriptionManagerDebugger.disable();
        }
    }

    public CancellableGroup() {
        this.disposables = new LinkedList<Cancellable>();
        this.disposed = false;
        if (CancellableGroup.enabled) {
            SubscriptionManagerDebugger.onCreated(this);
        }
    }

    @Override
    public void cancel() {
        this.disposed = true;
        this.disposeAll();
    }

    /**
     * Loops until the queue is empty. Each pass snapshots and clears the queue under the lock,
     * then cancels the snapshot outside it. A child's cancel that adds to this group is picked up
     * by the next pass, and no child's cancel runs while the lock is held.
     */
    private void disposeAll() {
        while (!this.disposables.isEmpty()) {
            List<Cancellable> toCancel;
            synchronized (this.disposables) {
                toCancel = new ArrayList<Cancellable>(this.disposables);
                this.disposables.clear();
            }
            for (final Cancellable disposable : toCancel) {
                disposable.cancel();
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            this.cancel();
        }
        finally {
            super.finalize();
        }
    }

    public <T extends Cancellable> T add(final T disposable) {
        if (disposable != null) {
            synchronized (this.disposables) {
                this.disposables.add(disposable);
            }
            // A group that is already cancelled cancels new entries right away
            if (this.disposed) {
                this.disposeAll();
            }
        }
        return disposable;
    }

    /**
     * Drops only entries that implement Terminable and report themselves terminated; plain
     * Cancellables always stay until the group is cancelled.
     */
    public void removeDisposed() {
        synchronized (this.disposables) {
            final Iterator<Cancellable> iter = this.disposables.iterator();
            while (iter.hasNext()) {
                final Cancellable candidate = iter.next();
                if (candidate instanceof Cancellable.Terminable && ((Cancellable.Terminable) candidate).isTerminated()) {
                    iter.remove();
                }
            }
        }
    }

    @Override
    public boolean isTerminated() {
        return this.disposed;
    }

    final Queue<Cancellable> getDisposables() {
        return this.disposables;
    }

    static {
        CancellableGroup.enabled = true;
    }
}
