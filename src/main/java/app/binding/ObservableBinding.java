/*
 * Adapts a SCRATCHObservable stream into an androidx data-binding Observable. Each registered
 * property-change callback gets its own subscription to the stream, and every value the stream
 * emits becomes a property-change call on the wrapped target. The subscription map is the only
 * shared state, and a callback stays subscribed until a remove method cancels it. The three extra
 * pairs of add and remove methods all route to the same two overrides, so any add can be undone by
 * any remove.
 */
package app.binding;

import androidx.databinding.Observable;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Cancellable;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObservableBinding implements Observable, Serializable {

    private final Observable target;
    private final SCRATCHObservable observable;
    /**
     * Holds one entry per callback. ConcurrentHashMap rejects null keys, so passing null to any
     * add or remove method throws NullPointerException.
     */
    private Map<Observable.OnPropertyChangedCallback, SCRATCHObservable.Disposable> subscriptions = new ConcurrentHashMap<>();

    public ObservableBinding(Observable target, SCRATCHObservable<?> observable) {
        this.target = target;
        this.observable = observable;
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback propertyId) {
        // A callback that is already registered is ignored, so adding it twice still gives one
        // subscription and one notification per emission.
        if (subscriptions.containsKey(propertyId)) {
            return;
        }
        SCRATCHObservable.Disposable disposable = observable.subscribe(new ForwardingListener(target, propertyId));
        subscriptions.put(propertyId, disposable);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback propertyId) {
        // An unknown callback finds nothing here and nothing is cancelled. A known one is taken
        // out of the map before its subscription is cancelled.
        Cancellable remove = subscriptions.remove(propertyId);
        if (remove != null) {
            remove.cancel();
        }
    }

    public void subscribe(Observable.OnPropertyChangedCallback callback) {
        addOnPropertyChangedCallback(callback);
    }

    public void unsubscribe(Observable.OnPropertyChangedCallback callback) {
        removeOnPropertyChangedCallback(callback);
    }

    public void addListener(Observable.OnPropertyChangedCallback callback) {
        addOnPropertyChangedCallback(callback);
    }

    public void removeListener(Observable.OnPropertyChangedCallback callback) {
        removeOnPropertyChangedCallback(callback);
    }

    public void addBindingListener(Observable.OnPropertyChangedCallback callback) {
        addOnPropertyChangedCallback(callback);
    }

    public void removeBindingListener(Observable.OnPropertyChangedCallback callback) {
        removeOnPropertyChangedCallback(callback);
    }

    private static class ForwardingListener implements SCRATCHObservable.ValueSink {
        private final Observable target;
        private final Observable.OnPropertyChangedCallback key;

        public ForwardingListener(Observable target, Observable.OnPropertyChangedCallback key) {
            this.target = target;
            this.key = key;
        }

        @Override
        public void onNext(SCRATCHObservable.Disposable disposable, Object value) {
            Observable localTarget = target;
            if (localTarget != null) {
                // The emitted value is discarded. The callback gets the wrapped target as sender,
                // not this binding, and always the property id 0.
                key.onPropertyChanged(localTarget, 0);
            }
        }

    }
}
