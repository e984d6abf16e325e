/*
 * Backs ProductScreen with a PropertyStore: each getter reads, and each setter writes, one
 * ProjectProductListProperties key. Data-binding callbacks go to an ObservableBinding fed by the
 * store's changes. Release, detach, cancel and the back and dismiss listeners pass straight to the
 * store. Subclasses inherit equality based on the store.
 */
package app.product.detail;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.notes.NoteFieldModel;
import app.subtitle.Subtitle;
import clientinfo.ClientInfoContainer;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class ProductScreenBase implements ProductScreen {
	private final PropertyStore store = new PropertyStore();

	/**
	 * The store is declared first so it exists when this initializer calls createObservable;
	 * swapping the two declarations would leave it null there.
	 */
	private ObservableBinding bindings = new ObservableBinding(this,
			createObservable());

	ProductScreenBase() {
	}

	public SCRATCHObservable<ChangeEvent> createObservable() {
		return this.store.changes();
	}

	public com.dralanor.scratch.core.event.CancellableGroup getEvents() {
		return this.store.getEvents();
	}

	@Override
	public void addOnPropertyChangedCallback(
			androidx.databinding.Observable.OnPropertyChangedCallback a_callback) {
		this.bindings.addOnPropertyChangedCallback(a_callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(
			androidx.databinding.Observable.OnPropertyChangedCallback a_callback) {
		this.bindings.removeOnPropertyChangedCallback(a_callback);
	}

	public void setSummary(AddedProductListSection a_value) {
		this.put(ProjectProductListProperties.addedProductListSectionProperty,
				a_value);
	}

	/**
	 * Client info stored under clientInformationProperty is what getSubtitle returns.
	 */
	public void setSubtitle(ClientInfoContainer a_value) {
		this.put(ProjectProductListProperties.clientInformationProperty, a_value);
	}

	/**
	 * Pairs with getBinder through costSummaryProperty.
	 */
	public void setBinder(Summary a_value) {
		this.put(ProjectProductListProperties.costSummaryProperty, a_value);
	}

	/**
	 * Every setter funnels through here into the store; a null value is passed on as it is.
	 */
	public <T> void put(PropertyKey<T> a_propertyKey, T a_value) {
		this.store.set(a_propertyKey, a_value);
	}

	/**
	 * The add button is stored under deleteButtonProperty, and getAddButton reads the same key.
	 * Setter and getter must keep sharing one key, or values set here will not be seen.
	 */
	public void setAddButton(ButtonModel a_value) {
		this.put(ProjectProductListProperties.deleteButtonProperty, a_value);
	}

	@Override
	public AddedProductListSection getSummary() {
		return this
				.get(ProjectProductListProperties.addedProductListSectionProperty);
	}

	/**
	 * The dialog is stored under emptyViewProperty and read back by getDialog.
	 */
	public void setDialog(ProductDialogModel a_value) {
		this.put(ProjectProductListProperties.emptyViewProperty, a_value);
	}

	@Override
	public final void release() {
		this.store.release();
	}

	@Override
	public void attach() {
		release();
	}

	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> a_propertyKey) {
		return this.store.observe(a_propertyKey);
	}

	/**
	 * Pairs with getHeader through notesProperty; there is no setHeader.
	 */
	public void setNotes(NoteFieldModel a_value) {
		this.put(ProjectProductListProperties.notesProperty, a_value);
	}

	@Override
	public Summary getBinder() {
		return this.get(ProjectProductListProperties.costSummaryProperty);
	}

	public void setOnDismissListener(Runnable a_runnable) {
		this.store.setOnDismissListener(a_runnable);
	}

	public void setOnBackListener(Runnable a_runnable) {
		this.store.setOnBackListener(a_runnable);
	}

	@Override
	public NoteFieldModel getHeader() {
		return this.get(ProjectProductListProperties.notesProperty);
	}

	@Override
	public ToolbarModel getToolbar() {
		return this.get(ProjectProductListProperties.toolbarProperty);
	}

	@Override
	public final void detach() {
		this.store.detach();
	}

	@Override
	public Subtitle getFooter() {
		return this
				.get(ProjectProductListProperties.shareProjectProperty);
	}

	@Override
	public ProductDialogModel getDialog() {
		return this
				.get(ProjectProductListProperties.emptyViewProperty);
	}

	@Override
	public ButtonModel getAddButton() {
		return this
				.get(ProjectProductListProperties.deleteButtonProperty);
	}

	/**
	 * Pairs with getFooter through shareProjectProperty.
	 */
	public void setFooter(Subtitle a_value) {
		this.put(ProjectProductListProperties.shareProjectProperty, a_value);
	}

	public void setToolbar(ToolbarModel a_value) {
		this.put(ProjectProductListProperties.toolbarProperty, a_value);
	}

	public <T> T get(PropertyKey<T> a_propertyKey) {
		return this.store.get(a_propertyKey);
	}

	@Override
	public ClientInfoContainer getSubtitle() {
		return this
				.get(ProjectProductListProperties.clientInformationProperty);
	}

	@Override
	public synchronized void cancel() {
		this.store.cancel();
	}

	@Override
	public boolean equals(Object a_other) {
		if (this == a_other) {
			return true;
		} else if (!(a_other instanceof ProductScreenBase)) {
			return false;
		} else {
			// Any two ProductScreenBase instances, whatever their concrete subclass, are equal
			// when their stores are equal.
			ProductScreenBase l_src = (ProductScreenBase) a_other;

			return this.store.equals(l_src.store);
		}

	}

	@Override
	public int hashCode() {
		return this.store.hashCode();
	}
}
