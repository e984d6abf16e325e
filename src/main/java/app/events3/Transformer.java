/*
 * Turns an observable of T into an observable of R.
 */
package app.events3;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface Transformer<T, R> {
    SCRATCHObservable<R> transform(SCRATCHObservable<T> obs);
}
