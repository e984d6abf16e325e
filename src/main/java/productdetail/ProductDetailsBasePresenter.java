/*
 * Backs the product details screen with a property store. The toolbar, short description and long
 * description are kept under ProductDetailsProperties keys and read back through typed getters.
 * Data-binding callbacks are forwarded to an ObservableBinding that listens to the store's change
 * events, and release, cancel and detach delegate to the store. Subclasses set initial values
 * through the setters and pass getEventSource to their own subscriptions. Equality and hash code
 * depend only on the store.
 */
package productdetail;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.content.ToolbarModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;
import app.ui3.ImageTextControls;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class ProductDetailsBasePresenter implements ProductDetailsContract {
	/**
	 * Holds every presented value; all getters, setters and equality go through it.
	 */
	private final PropertyStore store = new PropertyStore();
	private ObservableBinding binder;

	ProductDetailsBasePresenter() {
		// Routes store change events to data-binding callbacks, which are added by addOnPropertyChangedCallback and removed
		// by removeOnPropertyChangedCallback.
		this.binder = new ObservableBinding(this, observeEvents());
	}

	public <T> void setValue(PropertyKey<T> key, T value) {
		store.set(key, value);
	}

	@Override
	public ImageTextControls getLongDescription() {
		return getValue(ProductDetailsProperties.longDescriptionProperty);
	}


	@Override
	public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		binder.subscribe(callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		binder.unsubscribe(callback);
	}

	@Override
	public final void release() {
		store.release();
	}

	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
		return store.observe(key);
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
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof ProductDetailsBasePresenter)) return false;
		ProductDetailsBasePresenter other = (ProductDetailsBasePresenter)obj;
		// Compares store contents only and ignores the binder, which keeps this consistent with
		// hashCode.
		return store.equals(other.store);
	}

	@Override
	public ToolbarModel getToolbar() {
		return getValue(ProductDetailsProperties.toolbarProperty);
	}

	public <T> T getValue(PropertyKey<T> key) {
		return store.get(key);
	}

	@Override
	public int hashCode() {
		return store.hashCode();
	}


	public SCRATCHObservable<ChangeEvent> observeEvents() {
		return store.createObservable();
	}

	public void setLongDescription(ImageTextControls value) {
		setValue(ProductDetailsProperties.longDescriptionProperty, value);
	}

	@Override
	public TextItem getShortDescription() {
		return getValue(ProductDetailsProperties.shortDescriptionProperty);
	}


	public void setShortDescriptionValue(TextItem value) {
		setValue(ProductDetailsProperties.shortDescriptionProperty, value);
	}

	public void setToolbar(ToolbarModel value) {
		setValue(ProductDetailsProperties.toolbarProperty, value);
	}

	/**
	 * Exposes the store's CancellableGroup so subclasses can hand it to their event subscriptions.
	 */
	public CancellableGroup getEventSource() {
		return store.getEventSource();
	}
}
