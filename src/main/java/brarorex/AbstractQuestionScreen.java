/*
 * Keeps the state of a question screen (toolbar, choice list, previous and next buttons) in a
 * private PropertyStore, and each typed accessor reads or writes it under a QuestionScreenMeta
 * key. The store also takes the dismiss and back actions and supplies the cancellable event group
 * returned by getEventSource. QuestionPresenter uses that group to scope its cart call and
 * subscription. Binding callbacks go through an ObservableBinding built over the store's change
 * observable in the constructor, and equality, hashing and lifecycle calls are delegated to the
 * store.
 */
package brarorex;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class AbstractQuestionScreen implements QuestionScreen {
	
	private final PropertyStore store = new PropertyStore();
	
	private ObservableBinding binding;
	
	AbstractQuestionScreen() {
		binding = new ObservableBinding(this, createObservable());
	}

	public void setToolbar(ToolbarModel value) {
		setValue(QuestionScreenMeta.toolbarProperty, value);
	}

	@Override
	public ButtonModel getNextButton() {
		return getValue(QuestionScreenMeta.nextButtonProperty);
	}

	@Override
	public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback a) {
		binding.subscribe(a);
	}

	@Override
	public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback a) {
		binding.unsubscribe(a);
	}

	public com.dralanor.scratch.core.event.CancellableGroup getEventSource() {
		return store.eventSource();
	}

	public <T> void setValue(PropertyKey<T> key, T value) {
		store.set(key, value);
	}

	@Override
	public final void dispose() {
		store.dispose();
	}

	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> propertyKey) {
		return store.observe(propertyKey);
	}

	@Override
	public synchronized void cancel() {
		store.cancel();
	}

	/**
	 * The listener is kept in the store rather than under a typed key, so it is not among the
	 * properties listed in QuestionScreenMeta.
	 */
	public void setOnDismissListener(Runnable action) {
		store.setDismissAction(action);
	}

	@Override
	public final void detach() {
		store.detach();
	}

	public void setOnBackListener(Runnable action) {
		store.setBackAction(action);
	}

	/**
	 * Compares store contents, not identity, so two screens of different subclasses with equal
	 * stores are equal.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof AbstractQuestionScreen)) return false;
		AbstractQuestionScreen other = (AbstractQuestionScreen) object;
		return store.equals(other.store);
	}

	@Override
	public ChoiceListModel getChoicesList() {
		return getValue(QuestionScreenMeta.choicesListProperty);
	}

	@Override
	public ToolbarModel getToolbar() {
		return getValue(QuestionScreenMeta.toolbarProperty);
	}

	public <T> T getValue(PropertyKey<T> key) {
		return store.get(key);
	}

	@Override
	public int hashCode() {
		return store.hashCode();
	}

	public SCRATCHObservable<ChangeEvent> createObservable() {
		return store.observable();
	}

	public void setChoicesList(ChoiceListModel value) {
		setValue(QuestionScreenMeta.choicesListProperty, value);
	}

	@Override
	public ButtonModel getPreviousButton() {
		return getValue(QuestionScreenMeta.previousButtonProperty);
	}

	public void setNextButton(ButtonModel value) {
		setValue(QuestionScreenMeta.nextButtonProperty, value);
	}

	public void setPreviousButton(ButtonModel value) {
		setValue(QuestionScreenMeta.previousButtonProperty, value);
	}
}
