/*
 * Combines several source observables into one stream that emits only after each source has
 * produced at least once. connectSource opens a fresh subscription group under the parent and
 * subscribes every source. Each source's latest value lands in its own slot of a shared array.
 * Once no slot holds the sentinel, the subclass's combine turns the array into the value passed to
 * next. An error from any source cancels that group and is sent downstream through error.
 */
package app.events3;

import app.operation.ImmediateQueue;
import app.operation.SerialDelegate;
import app.operation.SerialQueue;
import app.operation.TaskError;
import app.util.lazy.LazyValue;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.ColdObservable;
import com.dralanor.scratch.core.event.CancellableGroup;
import util.ModelMapper;
import configuration.AppConfiguration;
import json.MutableJsonArray;
import json.MutableJsonObject;

import java.io.Serializable;

public abstract class CombinedEvent<TCombinedEventType> extends ColdObservable<TCombinedEventType> implements Serializable{
    private transient CancellableGroup subscription = new CancellableGroup();
    /**
     * Sources in constructor order; slot i of the values array always belongs to observables[i].
     */
    private final SCRATCHObservable[] observables;

    public CombinedEvent(boolean replayable, SCRATCHObservable <?> ... observables) {
        this(replayable, null, observables);
    }

    public CombinedEvent(boolean replayable, SerialDelegate producerQueue, SCRATCHObservable <?> ... observables) {
        super(replayable, producerQueue);
        // Copies the varargs array, so later changes to the caller's array don't change which
        // sources are combined.
        this.observables = new SCRATCHObservable[observables.length];
        System.arraycopy(observables, 0, this.observables, 0, observables.length);
        ModelMapper.register(this.observables);
    }

    /**
     * One instance is shared by all sources of a connection; it reaches the combined event through
     * LazyValue.get and drops the error when that returns null.
     */
    private static class CancelForwarder<TCombinedEventType> implements ValueConsumer<TaskError> {
        private final LazyValue<CombinedEvent<TCombinedEventType>> combinedRef;

        public CancelForwarder(CombinedEvent<TCombinedEventType> combined) {
            this.combinedRef = new LazyValue<>(combined);
        }

        @Override
        public void accept(TaskError error) {
            CombinedEvent<TCombinedEventType> combined = combinedRef.get();
            if (combined != null) combined.error(error);
        }
    }

    static void forwardValues(CombinedEvent combined, Object[] values) {
        combined.emitCombined(values);
    }

    private void emitCombined(Object[] values) {
        next(combine(values));
    }

    /**
     * Runs on every connectSource with the group just created. All sources share one values array,
     * one sentinel, one error consumer and one SerialQueue built over ImmediateQueue. With two
     * sources A and B: A emits 1 gives [1, sentinel] and nothing is sent; B emits 2 gives [1, 2]
     * and combine runs; A emits 3 gives [3, 2] and combine runs again on the same array.
     */
    @SuppressWarnings("unchecked")
    private void subscribeObservables(CancellableGroup subscription) {
        SerialQueue serialScheduler = new SerialQueue(ImmediateQueue.getInstance());
        final int length = observables.length;
        final Object[] values = new Object[length];
        // marks slots whose observable has not emitted yet
        final Object sentinel = new Object();
        // With no sources no slot would ever be filled, so combine is called at once with an empty
        // array during connection.
        if (length>0) {
            for (int i = 0; i < length; i++) values[i] = sentinel;
            ValueConsumer<TaskError> errorConsumer = new CancelForwarder<>(this);
            int i = 0;
            // i++ gives each source the next slot; this is passed as the parent that
            // ValueCollector.accept receives as combined.
            for (SCRATCHObservable<?> observable : observables)
                observable
                        .observeOn(serialScheduler)
                        .subscribeWithParentAndError(subscription, this, new ValueCollector(values, sentinel, i++), errorConsumer);
        }
        else emitCombined(values);
    }

    /**
     * Gets the live shared array in source order, which later values overwrite; when called from
     * ValueCollector, the lock on that array is held.
     */
    protected abstract TCombinedEventType combine(Object[] values);

    private static class ValueCollector<T, CombinedEventType> implements PairConsumer<T, CombinedEvent<CombinedEventType>> {
        private final T[] values;
        private final T sentinel;
        private final int index;

        ValueCollector(T[] values, T sentinel, int index) {
            this.values = values;
            this.sentinel = sentinel;
            this.index = index;
        }

        /**
         * Identity comparison: only the private sentinel object counts as missing, so a source
         * that emits null still fills its slot.
         */
        private boolean containsSentinel() {
            for (T value : values)
                if (value==sentinel) return true;
            return false;
        }

        @Override
        public void accept(T value, CombinedEvent<CombinedEventType> combined) {
            // emits only once every observable has delivered a value
            synchronized (values) {
                // Writing, checking and emitting under the array's lock stops sources that deliver
                // at the same time from interleaving on the array.
                values[index] = value;
                if (!containsSentinel()) forwardValues(combined, values);
            }
        }
    }

    /**
     * Cancels the current source group before passing the error on, so the sources are detached by
     * the time downstream sees the error.
     */
    @Override
    public void error(TaskError error) {
        subscription.cancel();
        super.error(error);
    }

    @Override
    protected void addDebugInfo(MutableJsonObject object) {
        object.putString("name", this.getName());
        object.putInt("observablesCount", this.observables.length);
        MutableJsonArray observablesArray = AppConfiguration.getJsonFactory().createArray();
        for (SCRATCHObservable<?> observable : this.observables) {
            observablesArray.addObject(observable.getDebugTree());
        }
        object.putArray("observables", observablesArray);
        super.addDebugInfo(object);
    }

    @Override
    protected void connectSource(CancellableGroup parentSubscription) {
        // A fresh CancellableGroup is made on each call and attached to the parent, so canceling the parent
        // also stops the sources. error cancels only the most recent one.
        parentSubscription.add(subscription = new CancellableGroup());
        subscribeObservables(subscription);
    }
}
