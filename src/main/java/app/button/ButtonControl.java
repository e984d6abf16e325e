/*
 * Holds the button's title, images, tap action and selected, enabled, hidden and back-navigation
 * flags as keyed entries in one PropertyStore, described by the static Property2 keys. Views
 * subscribe either through data binding's Observable callbacks, which ObservableBinding feeds from
 * the store's change stream, or key by key through observe(). attach(), detach() and cancel() go
 * straight to the store. The Builder writes into a pending state of the new button's store and
 * commits it in build().
 */
package app.button;

import androidx.databinding.Observable;

import app.action.TapAction;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.ImageResource;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * The button model presenters build and change: every value lives in a PropertyStore, so a change
 * through a setter reaches the bound views. Built with builder(); the builder's short names
 * (icon, text, action …) and with* names set the same values. Unset flags read as shown, enabled
 * and not selected.
 */
public class ButtonControl implements ButtonModel {
	/**
	 * Each key holds the property's name, its getter and setter names and its value type; the
	 * getters and setters below read and write the store through these keys.
	 */
	public static final Property2<String> titleProperty = new Property2<>("title", "getTitle", "setTitle", String.class);
	public static final Property2<ImageResource> imageResourceProperty = new Property2<>("imageResource", "getImageResource", "setImageResource", ImageResource.class);
	public static final Property2<ImageResource> backgroundImageResourceProperty = new Property2<>("backgroundImageResource", "getBackgroundImageResource", "setBackgroundImageResource", ImageResource.class);
	public static final Property2<TapAction> tapProperty = new Property2<>("tap", "getTap", "setTap", TapAction.class);
	/**
	 * Flags are stored as Boolean objects, so an unset flag (null) can be told apart from false.
	 */
	public static final Property2<Boolean> isSelectedProperty = new Property2<>("isSelected", "isSelected", "setIsSelected", Boolean.class);
	public static final Property2<Boolean> isEnabledProperty = new Property2<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);
	public static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
	public static final Property2<Boolean> backNavigationProperty = new Property2<>("backNavigation", "isBackNavigation", "setBackNavigation", Boolean.class);

	/**
	 * Java runs field initializers top to bottom, so the store exists when the binding below calls
	 * store.changes(); swapping these two lines would make that call on null.
	 */
	private final PropertyStore store = new PropertyStore();
	private final ObservableBinding binding = new ObservableBinding(this, store.changes());

	/**
	 * Protected: buttons come from builder() or from a subclass.
	 */
	protected ButtonControl() {
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Data binding's callbacks are registered on the ObservableBinding, which is fed by the
	 * store's change stream.
	 */
	@Override
	public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		binding.addOnPropertyChangedCallback(callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		binding.removeOnPropertyChangedCallback(callback);
	}

	/**
	 * A per-key observable from the store, for code that follows one value rather than all
	 * changes.
	 */
	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
		return store.observe(key);
	}

	/**
	 * One stream for changes to every key.
	 */
	public SCRATCHObservable<ChangeEvent> changes() {
		return store.changes();
	}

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

	/**
	 * Null when no title was set.
	 */
	@Override
	public String getTitle() {
		return store.get(titleProperty);
	}

	@Override
	public ImageResource getImageResource() {
		return store.get(imageResourceProperty);
	}

	@Override
	public ImageResource getBackgroundImageResource() {
		return store.get(backgroundImageResourceProperty);
	}

	@Override
	public TapAction getTap() {
		return store.get(tapProperty);
	}

	@Override
	public Boolean isSelected() {
		// Unset reads as not selected.
		return flag(isSelectedProperty, false);
	}

	@Override
	public Boolean isEnabled() {
		// Unset reads as enabled, so a button built without enabled() is clickable.
		return flag(isEnabledProperty, true);
	}

	@Override
	public Boolean isHidden() {
		return flag(isHiddenProperty, false);
	}

	/**
	 * Falls back to the given default only when the store holds null; for example isEnabled()
	 * returns true while unset and false after setIsEnabled(false).
	 */
	private Boolean flag(PropertyKey<Boolean> key, boolean unset) {
		Boolean value = store.get(key);
		return value != null ? value : unset;
	}

	/**
	 * setLabel and setText below both write this same title key.
	 */
	public void setTitle(String title) { store.set(titleProperty, title); }
	public void setLabel(String label) { setTitle(label); }
	public void setText(String text) { setTitle(text); }

	public void setImageResource(ImageResource image) { store.set(imageResourceProperty, image); }
	public void setIcon(ImageResource icon) { setImageResource(icon); }
	public void setImage(ImageResource image) { setImageResource(image); }
	public void setBackgroundImageResource(ImageResource image) { store.set(backgroundImageResourceProperty, image); }

	/**
	 * setAction, setTapAction and setCallback all write this same tap key.
	 */
	public void setTap(TapAction tap) { store.set(tapProperty, tap); }
	public void setAction(TapAction action) { setTap(action); }
	public void setTapAction(TapAction action) { setTap(action); }
	public void setCallback(TapAction action) { setTap(action); }

	public void setSelected(boolean selected) { store.set(isSelectedProperty, selected); }
	public void setActive(boolean active) { setSelected(active); }

	public void setIsEnabled(boolean enabled) { store.set(isEnabledProperty, enabled); }
	public void setEnabled(boolean enabled) { setIsEnabled(enabled); }

	public void setIsHidden(boolean hidden) { store.set(isHiddenProperty, hidden); }
	public void setHidden(boolean hidden) { setIsHidden(hidden); }
	/**
	 * Inverts: setVisible(true) stores isHidden = false, and setVisible(false) stores true.
	 */
	public void setVisible(boolean visible) { setIsHidden(!visible); }

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// instanceof lets a subclass instance count as equal when its store matches.
		if (!(o instanceof ButtonControl)) {
			return false;
		}
		// Equality is decided by the stores, so two separately built buttons holding the same
		// values are equal.
		return store.equals(((ButtonControl) o).store);
	}

	@Override
	public int hashCode() {
		// Taken from the store, matching equals.
		return store.hashCode();
	}

	/**
	 * Collects the values; build() hands them to the button at once.
	 */
	public static class Builder {
		/**
		 * The button exists from the start; values below is a pending state of its store, so this
		 * field must come first.
		 */
		private final ButtonControl button = new ButtonControl();
		private final app.property.PropertyValues values = button.store.newState();

		/**
		 * Package-private: outside the package a builder comes only from ButtonControl.builder().
		 */
		Builder() {
		}

		/**
		 * Commits the pending values and returns the builder's single button; a second call
		 * returns that same button.
		 */
		public ButtonControl build() {
			values.commit();
			return button;
		}

		/**
		 * withLabel, text, label, title, setText and setLabel all route here and write the title
		 * key.
		 */
		public Builder withText(String text) { values.set(titleProperty, text); return this; }
		public Builder withLabel(String text) { return withText(text); }
		public Builder text(String text) { return withText(text); }
		public Builder label(String text) { return withText(text); }
		public Builder title(String text) { return withText(text); }
		public Builder setText(String text) { return withText(text); }
		public Builder setLabel(String text) { return withText(text); }

		/**
		 * The three names below route here and write the image key.
		 */
		public Builder withIcon(ImageResource icon) { values.set(imageResourceProperty, icon); return this; }
		public Builder withImageResource(ImageResource icon) { return withIcon(icon); }
		public Builder icon(ImageResource icon) { return withIcon(icon); }
		public Builder setIcon(ImageResource icon) { return withIcon(icon); }

		/**
		 * The five names below route here and write the tap key.
		 */
		public Builder withAction(TapAction action) { values.set(tapProperty, action); return this; }
		public Builder action(TapAction action) { return withAction(action); }
		public Builder tapAction(TapAction action) { return withAction(action); }
		public Builder onClick(TapAction action) { return withAction(action); }
		public Builder callback(TapAction action) { return withAction(action); }
		public Builder setCallback(TapAction action) { return withAction(action); }

		public Builder withHidden(boolean hidden) { values.set(isHiddenProperty, hidden); return this; }
		public Builder hidden(boolean hidden) { return withHidden(hidden); }

		/**
		 * Without a call the button reads as enabled, since isEnabled() defaults to true.
		 */
		public Builder enabled(boolean enabled) { values.set(isEnabledProperty, enabled); return this; }
		/**
		 * Inverts: withDisabled(true) calls enabled(false), so isEnabled() then returns false.
		 */
		public Builder withDisabled(boolean disabled) { return enabled(!disabled); }

		/** Whether the button navigates back (true) rather than closing the flow. */
		public Builder backNavigation(boolean backNavigation) { values.set(backNavigationProperty, backNavigation); return this; }

	}
}
