/*
 * Factory methods for common observables. Subjects come from BehaviorSubject, and single values
 * come from ValueObservable. The static initializer builds two shared subjects: one completed when
 * the class loads and one left open. createError stores an error on a fresh subject and returns
 * its first() view.
 */
package com.dralanor.scratch.core.event;

import app.operation.TaskError;
import app.operation.SharedInstance;

/**
 * Use to access easily the most useful observable types.
 */
public final class Observables {

    private static final SCRATCHObservable completedObservable;
    private static final SCRATCHObservable openSubject;


    static {
        // Calling complete() on this instance again would throw SCRATCHAlreadyCompletedException,
        // because a subject accepts only one completion.
        final Subject instance = createSubject();
        instance.complete();
        completedObservable = instance;
        openSubject = createSubject();
    }

    /**
     * @return A new subject without initial value.
     */
    public static <T> BehaviorSubject<T> createSubject() {
        return new BehaviorSubject<>();
    }

    public static <T> BehaviorSubject<T> createBehaviorSubject(final T initValue) {
        return new BehaviorSubject<>(initValue);
    }

    public static <T> SCRATCHObservable.SchedulingObservable<T> createError(final TaskError error) {
        final BehaviorSubject<T> subject = createSubject();
        // The error becomes the subject's completion before first() is called, so each later
        // subscriber gets it directly from that completion.
        subject.error(error);
        return subject.first();
    }

    public static <T> SCRATCHObservable.SchedulingObservable<T> createJust(final T value) {
        return ValueObservable.of(value);
    }

    /**
     * @return The shared observable of {@link SharedInstance}.
     */
    public static SCRATCHObservable.SchedulingObservable<SharedInstance> empty() {
        return ValueObservable.unitObservable;
    }
}
