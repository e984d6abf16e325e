package com.dralanor.scratch.core.event;

import app.operation.ImmediateQueue;
import app.operation.SerialDelegate;

public abstract class ScheduledObservable<T> extends SCRATCHObservable<T> {
    /**
     * Never null after construction; a null argument falls back to the immediate queue.
     */
    protected final SerialDelegate scheduler;

    public ScheduledObservable(final SerialDelegate targetScheduler) {
        // Falls back to the immediate queue when no scheduler is given.
        this.scheduler = targetScheduler == null ? ImmediateQueue.getInstance() : targetScheduler;
    }
}
