/*
 * Base for a task that does its work on one queue and hands a single result to observers through a
 * second queue. start submits the task to the work queue, and run either publishes a cancelled
 * result or calls the subclass's execute, which then reports through succeed, fail, failAll or
 * finish. publishResult lets only the first call through by flipping running. It sends errors
 * through the result strategy, which may take over with a retry, and otherwise posts a
 * DispatchResultTask on the result queue. That task emits the result, or a cancelled one if cancel
 * came in meanwhile, then completes the subject.
 */
package app.operation;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.BehaviorSubject;
import com.dralanor.scratch.core.event.Cancellable;
import com.dralanor.scratch.core.event.Observables;

import app.events3.CancelUtil;
import interceptor.Interception;
import interceptor.Interceptor;
import interceptor.Request;
import retry.Strategies;
import util.Validate;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractTask<T> implements Task<T>, PrioritizedRunnable, Request, Cancellable.Terminable {
	private static final TaskError CANCELLED_ERROR = new ScratchError(0, "The operation has been cancelled.");
	protected final OperationSource queue;
	protected BehaviorSubject<OperationResult<T>> observable;
	protected AtomicBoolean cancelled;
	protected AtomicBoolean running;
	protected SerialDelegate resultQueue;
	protected Interceptor resultStrategy;
	protected Priority priority;
	protected Interception.Pending currentCallback;

	/**
	 * Priority starts as NORMAL and the result strategy as the shared default; both queues must be
	 * non-null or validation fails.
	 */
	public AbstractTask(OperationSource queue, SerialDelegate handler) {
		this.observable = Observables.createSubject();
		this.cancelled = new AtomicBoolean(false);
		this.running = new AtomicBoolean(false);
		this.priority = Priority.NORMAL;
		Validate.notNull(queue);
		Validate.notNull(handler);
		this.queue = queue;
		this.resultQueue = handler;
		this.resultStrategy = Strategies.getDefault();
	}

	static void dispatch(AbstractTask task, OperationResult result) {
		task.deliver(result);
	}

	protected abstract void execute();

	protected abstract OperationResult<T> createResult();

	/**
	 * Completing right after the value means observers get this one result and nothing further
	 * from this subject.
	 */
	private void deliver(OperationResult<T> result) {
		this.observable.next(result);
		this.observable.complete();
	}

	protected OperationResult<T> resultOnCancel() {
		OperationResult<T> result = createResult();
		result.setCancelled();
		return result;
	}

	@Override
	public void dispose() {
		clearObservers();
		cancel();
	}

	protected OperationResult<T> createErrorResult(List<TaskError> errors) {
		OperationResult<T> result = createResult();
		result.setErrors(errors);
		return result;
	}

	protected void finish() {
		publishResult(resultOnCancel());
	}

	protected void fail(TaskError error) {
		failAll(Collections.singletonList(error));
	}

	protected void failAll(List<TaskError> errors) {
		publishResult(createErrorResult(errors));
	}

	protected void publishResult(OperationResult<T> result) {
		// getAndSet makes a one-shot gate: only the first publish after construction or resume
		// gets through, and later calls are dropped until resume clears running.
		if (!running.getAndSet(true)) {

			// Any earlier pending retry is cancelled and forgotten, so at most one retry entry is
			// held at a time.
			if (currentCallback != null) {
				currentCallback.cancel();
			}

			currentCallback = null;

			// Errors go through the result strategy first.
			if (result.hasErrors()) {
				final Interception.Pending entry = resultStrategy.intercept(this, result.getErrors());

				// The strategy may rewrite the error list; the rewritten list is what observers
				// see when no retry follows.
				result.setErrors(entry.getErrors());

				if (entry.shouldRetry()) {
					// Kept so cancel can stop the retry; running stays true, so further publishes
					// are ignored until resume re-arms the gate.
					currentCallback = entry;

					// The strategy takes over; the result is not delivered now.
					entry.start();
					return;
				}
			}

			// Delivery runs on the result queue, not on the thread that called publish.
			resultQueue.submit2(new DispatchResultTask(result));
		}
	}

	protected void succeed(T data) {
		publishResult(new MutableResult<T>(data));
	}

	@Override
	public SCRATCHObservable<OperationResult<T>> getObservable() {
		return observable;
	}

	@Override
	public void cancel() {
		// Only sets the flag; run and DispatchResultTask check it later and substitute a cancelled
		// result, while a pending retry is cancelled at once.
		cancelled.set(true);
		CancelUtil.cancelSafely(currentCallback);
	}

	@Override
	public void resume() {
		// Clears the publish gate before resubmitting, so the next run can deliver a result again.
		running.set(false);
		start();
	}

	@Override
	public void start() {
		queue.submit2(this);
	}

	protected boolean isCancelled() {
		return cancelled.get();
	}

	@Override
	public Priority getPriority() {
		return priority;
	}

	@Override
	public boolean isTerminated() {
		// True once cancel has been called or a result has passed the publish gate.
		return cancelled.get() || this.running.get();
	}

	@Override
	public void run() {
		// A task cancelled while it waited in the queue skips execute and publishes a cancelled
		// result instead.
		if (cancelled.get()) {
			publishResult(resultOnCancel());
		} else {
			execute();
		}
	}

	public void clearObservers() {
		observable.disconnect();
	}

	private class DispatchResultTask implements PrioritizedRunnable {
		final OperationResult<T> result;

		public DispatchResultTask(OperationResult<T> result) {
			this.result = result;
		}

		@Override
		public Priority getPriority() {
			return AbstractTask.this.priority;
		}

		@Override
		public void run() {

			OperationResult<T> final_result;

			// Cancel can land between publish and this run on the result queue; the waiting result
			// is then replaced with a cancelled one.
			if (AbstractTask.this.cancelled.get()) {
				final_result = AbstractTask.this.resultOnCancel();
			} else {
				final_result = this.result;
			}

			AbstractTask.dispatch(AbstractTask.this, final_result);

		}

		@Override
		public String toString() {
			return "DispatchResultTask@" + AbstractTask.this;
		}
	}
}
