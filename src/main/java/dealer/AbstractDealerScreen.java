/*
 * Backs a dealer screen view model with one PropertyStore. Typed setters and getters write and
 * read values under the keys of DealerScreenProperties, observe and observeState expose the
 * store's changes, and an ObservableBinding turns those changes into data-binding property
 * callbacks. attach, detach and cancel go straight to the store. Equality and hash code are the
 * store's, so two screens holding equal stores compare equal.
 */
package dealer;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.text2.TextItem;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;
import app.action.TapAction;
import app.icon.IconModel;

public abstract class AbstractDealerScreen implements DealerScreen {

    /**
     * Must stay declared before binding: field initializers run top to bottom, and binding's
     * initializer calls observeState, which reads this field, so swapping them would meet a null
     * store.
     */
    private final PropertyStore store = new PropertyStore();

    /**
     * Callbacks added through addOnPropertyChangedCallback are held here and driven by the store's
     * change stream.
     */
    private ObservableBinding binding = new ObservableBinding(this, observeState());

    AbstractDealerScreen() {
    }

    public void setTitle(final TextItem value) {
        setValue(DealerScreenProperties.titleKey, value);
    }

    @Override
    public void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        binding.removeOnPropertyChangedCallback(callback);
    }

    /**
     * Subscription group of the store; subclasses pass it as the parent of their own
     * subscriptions.
     */
    public CancellableGroup getEventSource() {
        return store.getSubscriptions();
    }

    /**
     * Generic write behind every typed setter; the key's type parameter ties the accepted value
     * type to the key at compile time.
     */
    public <T> void setValue(final PropertyKey<T> key, final T value) {
        store.set(key, value);
    }

    @Override
    public final void attach() {
        store.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(final PropertyKey<T> key) {
        return store.observe(key);
    }

    @Override
    public TapAction getTapAction() {
        return getValue(DealerScreenProperties.tapActionKey);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public final void detach() {
        store.detach();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof AbstractDealerScreen)) return false;
        final AbstractDealerScreen that = (AbstractDealerScreen) o;
        return store.equals(that.store);
    }

    @Override
    public TextItem getTitle() {
        return getValue(DealerScreenProperties.titleKey);
    }

    public <T> T getValue(final PropertyKey<T> key) {
        return store.get(key);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> observeState() {
        return store.observeChanges();
    }

    @Override
    public TextItem getEmptyView() {
        return getValue(DealerScreenProperties.emptyViewKey);
    }

    public void setContainer(final DealerModel value) {
        setValue(DealerScreenProperties.containerKey, value);
    }

    @Override
    public DealerModel getContainer() {
        return getValue(DealerScreenProperties.containerKey);
    }

    public void setEmptyView(final TextItem value) {
        setValue(DealerScreenProperties.emptyViewKey, value);
    }

    public void setPinImage(final IconModel value) {
        setValue(DealerScreenProperties.pinImageKey, value);
    }

    public void setTapAction(final TapAction value) {
        setValue(DealerScreenProperties.tapActionKey, value);
    }

    @Override
    public IconModel getPinImage() {
        return getValue(DealerScreenProperties.pinImageKey);
    }
}
