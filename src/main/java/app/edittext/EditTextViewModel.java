/*
 * Holds a text field's state and lets presenters and the bound view share it. The Builder fills a
 * pending state of the field's own store and commits it in build(), so a built field starts with
 * all its values at once. The data-binding callbacks and the presenter-facing observe both read
 * from that one store. Equality and hash code depend only on the store.
 */
package app.edittext;

import androidx.databinding.Observable;

import app.action.TapAction;
import app.binding.ObservableBinding;
import app.color.ColorValue;
import app.input.ImeAction;
import app.input.InputType;
import app.input.TextKeys;
import app.property.ImageResource;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.textfield.EditTextStateModel;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * The text field model presenters build: every value lives in a PropertyStore under TextKeys, so
 * what the user types (updateText) reaches the presenters observing TextKeys.TEXT, and a setter's
 * change reaches the bound field. Unset flags read as shown and enabled; an unset input type reads
 * as DEFAULT.
 */
public class EditTextViewModel implements EditTextStateModel {
	/**
	 * Holds every property of the field. Getters, setters, observe and the lifecycle calls all
	 * delegate to it.
	 */
	private final PropertyStore store = new PropertyStore();
	/**
	 * Receives this instance and the store's change stream, and serves the data-binding callback
	 * registration below.
	 */
	private final ObservableBinding binding = new ObservableBinding(this, store.changes());

	/**
	 * Protected, so instances come from builder() or a subclass.
	 */
	protected EditTextViewModel() {
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		binding.addOnPropertyChangedCallback(callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		binding.removeOnPropertyChangedCallback(callback);
	}

	/**
	 * Lets a presenter follow one key's value, for example TextKeys.TEXT while the user types.
	 */
	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
		return store.observe(key);
	}

	/**
	 * attach, detach and cancel only forward to the store; what each starts or stops depends on
	 * the store.
	 */
	@Override
	public void attach() {
		store.attach();
	}

	@Override
	public void detach() {
		store.detach();
	}

	@Override
	public void cancel() {
		store.cancel();
	}

	@Override
	public String getText() { return store.get(TextKeys.TEXT); }

	@Override
	public String getHint() { return store.get(TextKeys.HINT); }

	@Override
	public String getError() { return store.get(TextKeys.ERROR); }

	@Override
	public InputType getInputType() {
		// A null here means the type was never set or was set to null, so DEFAULT stands in.
		InputType type = store.get(TextKeys.INPUT_TYPE);
		return type != null ? type : InputType.DEFAULT;
	}

	@Override
	public ImeAction getImeAction() { return store.get(TextKeys.IME_ACTION); }

	@Override
	public Integer getMaxLength() { return store.get(TextKeys.MAX_LENGTH); }

	@Override
	public ColorValue getTextColor() { return store.get(TextKeys.TEXT_COLOR); }

	@Override
	public ImageResource getStartIcon() { return store.get(TextKeys.START_ICON); }

	@Override
	public ImageResource getEndIcon() { return store.get(TextKeys.END_ICON); }

	@Override
	public TapAction getOnFocusAction() { return store.get(TextKeys.FOCUS_ACTION); }

	@Override
	public TapAction getOnBlurAction() { return store.get(TextKeys.BLUR_ACTION); }

	@Override
	public TapAction getOnImeAction() { return store.get(TextKeys.EDITOR_ACTION); }

	@Override
	public Boolean isEnabled() {
		// Unset reads as true, so a field is enabled unless something disables it.
		Boolean enabled = store.get(TextKeys.IS_ENABLED);
		return enabled != null ? enabled : Boolean.TRUE;
	}

	@Override
	public Boolean isHidden() {
		Boolean hidden = store.get(TextKeys.IS_HIDDEN);
		return hidden != null ? hidden : Boolean.FALSE;
	}

	/**
	 * Writes the same key as setText. This is the interface's entry point for typed text.
	 */
	@Override
	public void updateText(String text) {
		store.set(TextKeys.TEXT, text);
	}

	public void setText(String text) { store.set(TextKeys.TEXT, text); }
	public void setPlaceholder(String hint) { store.set(TextKeys.HINT, hint); }
	/**
	 * Alias of setPlaceholder; both write HINT.
	 */
	public void setHint(String hint) { setPlaceholder(hint); }
	public void setError(String error) { store.set(TextKeys.ERROR, error); }
	public void setInputType(InputType inputType) { store.set(TextKeys.INPUT_TYPE, inputType); }
	public void setImeAction(ImeAction imeAction) { store.set(TextKeys.IME_ACTION, imeAction); }
	public void setIsEnabled(boolean enabled) { store.set(TextKeys.IS_ENABLED, enabled); }
	/**
	 * Alias of setIsEnabled.
	 */
	public void setEnabled(boolean enabled) { setIsEnabled(enabled); }
	public void setIsHidden(boolean hidden) { store.set(TextKeys.IS_HIDDEN, hidden); }
	public void setMaxLength(Integer maxLength) { store.set(TextKeys.MAX_LENGTH, maxLength); }
	/**
	 * Stores the action under EDITOR_ACTION, which getOnImeAction returns.
	 */
	public void setCallback(TapAction action) { store.set(TextKeys.EDITOR_ACTION, action); }
	public void setOnFocusListener(TapAction action) { store.set(TextKeys.FOCUS_ACTION, action); }
	public void setOnBlurListener(TapAction action) { store.set(TextKeys.BLUR_ACTION, action); }

	/**
	 * Two fields are equal when their stores are equal, whatever their other state.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof EditTextViewModel)) {
			return false;
		}
		return store.equals(((EditTextViewModel) o).store);
	}

	@Override
	public int hashCode() {
		// Hashes the store, matching equals.
		return store.hashCode();
	}

	/**
	 * Collects the values; build() hands them to the field at once.
	 */
	public static class Builder {
		/**
		 * The builder owns the field from the start, so calling build twice returns the same
		 * instance.
		 */
		private final EditTextViewModel field = new EditTextViewModel();
		/**
		 * A pending state of the field's own store. Values set here do not reach the field until
		 * build() commits them.
		 */
		private final PropertyValues values = field.store.newState();

		Builder() {
		}

		public EditTextViewModel build() {
			// Applies all collected values together.
			values.commit();
			return field;
		}

		/**
		 * text and setText delegate here, and every builder method returns this for chaining.
		 */
		public Builder withText(String text) { values.set(TextKeys.TEXT, text); return this; }
		public Builder text(String text) { return withText(text); }
		public Builder withPlaceholder(String hint) { values.set(TextKeys.HINT, hint); return this; }
		public Builder withImageResource(ImageResource icon) { values.set(TextKeys.START_ICON, icon); return this; }
		public Builder withInputType(InputType inputType) { values.set(TextKeys.INPUT_TYPE, inputType); return this; }
		public Builder inputType(InputType inputType) { return withInputType(inputType); }
		public Builder withImeAction(ImeAction imeAction) { values.set(TextKeys.IME_ACTION, imeAction); return this; }
		public Builder imeAction(ImeAction imeAction) { return withImeAction(imeAction); }
		public Builder withAction(TapAction action) { values.set(TextKeys.EDITOR_ACTION, action); return this; }
		public Builder setText(String text) { return withText(text); }
		public Builder setPlaceholderText(String hint) { return withPlaceholder(hint); }
		public Builder setReturnKeyType(ImeAction imeAction) { return withImeAction(imeAction); }
		public Builder setActionCallback(TapAction action) { return withAction(action); }
	}
}
