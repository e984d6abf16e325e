/*
 * Keeps the product list screen's toolbar, added-product section and cost summary in a
 * PropertyStore, behind typed getters and setters keyed by ProductListProperties. Store changes
 * feed an ObservableBinding, which lets Android data binding callbacks subscribe and unsubscribe.
 * Lifecycle calls and the back and dismiss listeners are forwarded to the store. Equality and hash
 * code depend only on the store.
 */
package cyneno;

import app.binding.ObservableBinding;
import app.content.ToolbarModel;
import app.product.detail.AddedProductListSection;
import app.product.detail.Summary;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class ProductListViewBase implements ProductListContainer {
	private ObservableBinding binder;

	private final PropertyStore store = new PropertyStore();

	ProductListViewBase() {
		// createObservable is called from this constructor, so an override runs before the
		// subclass's own fields are initialised.
		binder = new ObservableBinding(this, createObservable());
	}

	public SCRATCHObservable<ChangeEvent> createObservable() {
		return store.getChanges();
	}

	@Override
	public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
		binder.subscribe(callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(
			androidx.databinding.Observable.OnPropertyChangedCallback callback) {
		binder.unsubscribe(callback);
	}

	public void setAddedProductListSection(
			AddedProductListSection addedProductListSection) {
		setProperty(ProductListProperties.ADDED_PRODUCT_LIST_PROPERTY,
				addedProductListSection);
	}

	public void setCostSummary(Summary costSummary) {
		setProperty(ProductListProperties.COST_SUMMARY_PROPERTY, costSummary);
	}

	public void setToolbar(ToolbarModel toolbar) {
		setProperty(ProductListProperties.TOOLBAR_PROPERTY, toolbar);
	}

	/**
	 * The presenter passes this group to markCompleted, tying that work to the store's
	 * subscriptions.
	 */
	public CancellableGroup getSubscription() {
		return store.getSubscriptions();
	}

	@Override
	public AddedProductListSection getAddedProductListSection() {
		return getProperty(ProductListProperties.ADDED_PRODUCT_LIST_PROPERTY);
	}

	public <T> void setProperty(PropertyKey<T> key, T value) {
		store.set(key, value);
	}

	@Override
	public final void dispose() {
		store.dispose();
	}

	@Override
	public void attach() {
		// Attaching has the same effect on the store as dispose.
		dispose();
	}

	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
		return store.observe(key);
	}

	@Override
	public Summary getCostSummary() {
		return getProperty(ProductListProperties.COST_SUMMARY_PROPERTY);
	}

	@Override
	public synchronized void cancel() {
		store.cancel();
	}

	public void setOnDismissListener(Runnable onDismissListener) {
		store.setOnDismissListener(onDismissListener);
	}

	@Override
	public final void detach() {
		store.detach();
	}

	public void setOnBackListener(Runnable onBackListener) {
		store.setOnBackListener(onBackListener);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof ProductListViewBase))
			return false;
		ProductListViewBase other = (ProductListViewBase) o;
		return store.equals(other.store);
	}

	@Override
	public ToolbarModel getToolbar() {
		return getProperty(ProductListProperties.TOOLBAR_PROPERTY);
	}

	@Override
	public int hashCode() {
		return store.hashCode();
	}

	/**
	 * Returns whatever the store holds for the key, typed by the key's parameter.
	 */
	public <T> T getProperty(PropertyKey<T> key) {
		return store.get(key);
	}
}
