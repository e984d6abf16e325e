/*
 * Base for header view models: keeps the header text, header button and category list container in
 * a PropertyStore, read and written through typed accessors keyed by HeaderKeys. Property change
 * callbacks go through an ObservableBinding built on the store's change observable, and attach,
 * detach and cancel forward to the store. Equality and hash code depend only on the store's
 * contents.
 */
package app.home;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.text2.TextItem;
import app.ui.categories.CategoryScreenViewModel;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import app.button.ButtonModel;

public abstract class AbstractHeaderView implements HeaderView {
	private final PropertyStore properties = new PropertyStore();
	/**
	 * This initializer calls createStateObservable, which reads properties; that works only
	 * because properties is declared, and so initialized, above it. Moving this field above would
	 * hand a null store to the call.
	 */
	private ObservableBinding propertyBinding = new ObservableBinding(
			this, createStateObservable());

	/**
	 * Package-private, so only classes in app.home can extend it.
	 */
	AbstractHeaderView(){/*empty*/}

	public <T> void setProperty(PropertyKey<T> propertyKey, T propertyValue) {
		properties.setValue(propertyKey, propertyValue);
	}

	@Override
	public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
		propertyBinding.subscribe(onPropertyChangedCallback);
	}

	@Override
	public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
		propertyBinding.unsubscribe(onPropertyChangedCallback);
	}

	@Override
	public final void attach() {
		properties.attach();
	}

	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
		return properties.observe(key);
	}

	@Override
	public CategoryScreenViewModel getCategoryListContainer() {
		return getProperty(HeaderKeys.CATEGORY_LIST_CONTAINER);
	}

	@Override
	public ButtonModel getHeaderButton() {
		return getProperty(HeaderKeys.HEADER_BUTTON);
	}

	@Override
	public synchronized void cancel() {
		properties.cancel();
	}

	@Override
	public final void detach() {
		properties.detach();
	}

	@Override
	public boolean equals(Object object) {
		if( this == object) {
			return true;
		} else {
			if( object instanceof AbstractHeaderView) {
				AbstractHeaderView cast = (AbstractHeaderView) object;
				return properties.equals(cast.properties);
			}
			return false;
		}
	}

	@Override
	public TextItem getHeader() {
		return getProperty(HeaderKeys.HEADER);
	}

	public <T> T getProperty(PropertyKey<T> key) {
		return properties.get(key);
	}

	@Override
	public int hashCode() {
		return properties.hashCode();
	}

	public SCRATCHObservable<ChangeEvent> createStateObservable() {
		return properties.createObservable();
	}

	public void setCategoryListContainer(CategoryScreenViewModel categoryListContainer ) {
		setProperty(HeaderKeys.CATEGORY_LIST_CONTAINER, categoryListContainer );
	}

	public void setHeader(TextItem header) {
		setProperty(HeaderKeys.HEADER, header);
	}

	public void setHeaderButton(ButtonModel headerButton) {
		setProperty(HeaderKeys.HEADER_BUTTON, headerButton);
	}

	public CancellableGroup getStateEvents() {
		return properties.getEvents();
	}
}
