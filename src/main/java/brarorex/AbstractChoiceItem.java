/*
 * Keeps the display state of one choice (title, image, recommended label, tap action, selected
 * flag and tooltip) in a private PropertyStore. Each typed getter or setter reads or writes that
 * store under the matching static key from ChoiceItemMeta. Data-binding callbacks are added and
 * removed through an ObservableBinding that the constructor builds over the store's change
 * observable. Equality, hash code and the dispose, cancel and detach calls all go to the store.
 */
package brarorex;

import app.action.TapAction;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;
import app.ui3.IconItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class AbstractChoiceItem implements ChoiceItem {
	
	private final PropertyStore store = new PropertyStore();
	
	private ObservableBinding binding;
	
	/**
	 * The store field initializer has already run when this body executes, so createObservable can
	 * read it. Because createObservable is public and overridable, an override would run before a
	 * subclass's own fields are set.
	 */
	AbstractChoiceItem() {
		binding = new ObservableBinding(this, createObservable());
	}

	public void setTitle(TextItem value) {
		setValue(ChoiceItemMeta.titleProperty, value);
	}

	@Override
	public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback a) {
		binding.subscribe(a);
	}

	@Override
	public TextItem getRecommendedLabel() {
		return getValue(ChoiceItemMeta.recommendedLabelProperty);
	}

	@Override
	public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback a) {
		binding.unsubscribe(a);
	}

	public void setTooltip(ButtonModel value) {
		setValue(ChoiceItemMeta.tooltipProperty, value);
	}

	/**
	 * Generic write behind every typed setter here; the key's type parameter ties the value type
	 * to the property at compile time.
	 */
	public <T> void setValue(PropertyKey<T> key, T value) {
		store.set(key, value);
	}

	@Override
	public ButtonModel getTooltip() {
		return getValue(ChoiceItemMeta.tooltipProperty);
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
	public TapAction getTapAction() {
		return getValue(ChoiceItemMeta.tapActionProperty);
	}

	@Override
	public synchronized void cancel() {
		store.cancel();
	}

	@Override
	public final void detach() {
		store.detach();
	}

	/**
	 * Two items with equal stores are equal whichever AbstractChoiceItem subclass they are, and
	 * hashCode hashes the same store so the two stay consistent.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof AbstractChoiceItem)) return false;
		AbstractChoiceItem other = (AbstractChoiceItem) object;
		return store.equals(other.store);
	}

	@Override
	public IconItem getImage() {
		return getValue(ChoiceItemMeta.imageProperty);
	}

	@Override
	public TextItem getTitle() {
		return getValue(ChoiceItemMeta.titleProperty);
	}

	public <T> T getValue(PropertyKey<T> key) {
		return store.get(key);
	}

	@Override
	public int hashCode() {
		return store.hashCode();
	}

	@Override
	public Boolean isSelected() {
		return getValue(ChoiceItemMeta.selectedProperty);
	}

	public SCRATCHObservable<ChangeEvent> createObservable() {
		return store.observable();
	}

	public void setImage(IconItem value) {
		setValue(ChoiceItemMeta.imageProperty, value);
	}

	public void setSelected(Boolean value) {
		setValue(ChoiceItemMeta.selectedProperty, value);
	}

	public void setRecommendedLabel(TextItem value) {
		setValue(ChoiceItemMeta.recommendedLabelProperty, value);
	}

	public void setTapAction(TapAction value) {
		setValue(ChoiceItemMeta.tapActionProperty, value);
	}
}
