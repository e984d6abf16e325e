/*
 * Task base that uses ImmediateQueue for any null queue, so the no-argument form runs and delivers
 * on the caller's thread, producing MutableResult objects.
 */
package app.operation;

public abstract class DefaultTask<T> extends AbstractTask<T> {
	public DefaultTask() {
		this(null, null);
	}

	public DefaultTask(OperationSource queue, SerialDelegate handler) {
		super(ImmediateQueue.orImmediateSerial(queue), ImmediateQueue.orImmediate(handler));
	}

	@Override
	protected OperationResult<T> createResult() {
		return MutableResult.<T>create();
	}

	protected void succeedWith(T data) {
		publishResult(new MutableResult<T>(data));
	}
}
