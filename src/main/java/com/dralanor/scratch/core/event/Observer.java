/*
 * Callback base needing only onNext; the other callbacks default to doing nothing.
 */
package com.dralanor.scratch.core.event;

import app.operation.TaskError;

public abstract class Observer<T> {
	public void onStart() {
	}

	public abstract void onNext(final T value);

	public void onError(final TaskError error) {
	}

	public void onSubscribe(final SCRATCHObservable.Disposable d) {
	}

	public void onComplete() {
	}
}
