/*
 * Holds the forgot-password screen's state in one PropertyStore and exposes it through typed
 * getters, change observation and data-binding callbacks. Reads go through getProperty with the
 * constants in ForgotPasswordProperties. Writes go through edit(), which wraps the store's current
 * PropertyValues in a Builder whose chained setters end with apply(). Lifecycle calls (dispose,
 * detach, cancel), the event observable and the dispatcher are passed straight to the same store,
 * and the binding delegate listens on that store's event observable.
 */
package forgotpassword;

import app.content.ToolbarModel;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;

import app.form.TextFieldLabelItem;

import app.text2.TextItem;

import app.ui3.LoadingItem;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

/**
 * Base implementation of the {@link ForgotPasswordModel} interface, backed by a property store.
 */
public abstract class AbstractForgotPasswordModel implements ForgotPasswordModel {

	/**
	 * Package-private, so only classes in this package can subclass the model.
	 */
	AbstractForgotPasswordModel() {
	}

	@Override
	public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		bindingDelegate.subscribe(callback);
	}

	@Override
	public TextFieldLabelItem getEmailAddress() {
		return getProperty(ForgotPasswordProperties.emailAddressProperty);
	}

	@Override
	public final void dispose() {
		lifecycle.dispose();
	}

	@Override
	public TextItem getTitle() {
		return getProperty(ForgotPasswordProperties.titleProperty);
	}

	@Override
	public TextItem getDescription() {
		return getProperty(ForgotPasswordProperties.descriptionProperty);
	}

	@Override
	public ToolbarModel getToolbar() {
		return getProperty(ForgotPasswordProperties.toolbarProperty);
	}

	public void setOnDismissListener(Runnable onDismiss) {
		lifecycle.setOnDismissListener(onDismiss);
	}

	/**
	 * Equality and hash both come from the backing store, so two models compare as their stores do
	 * and the two methods stay consistent with each other.
	 */
	@Override
	public int hashCode() {
		return lifecycle.hashCode();
	}

	public void setOnBackListener(Runnable onBack) {
		lifecycle.setOnBackListener(onBack);
	}

	@Override
	public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		bindingDelegate.unsubscribe(callback);
	}

	/**
	 * Builder that edits the model's properties.
	 */
	public static class Builder {

		private final PropertyValues values;

		/**
		 * Setters write into the PropertyValues passed here; edit() supplies the object returned
		 * by getState().
		 */
		Builder(PropertyValues values) {
			this.values = values;
		}

		public Builder setTitle(TextItem title) {
			values.set(ForgotPasswordProperties.titleProperty, title);
			return this;
		}

		public Builder setDescription(TextItem description) {
			values.set(ForgotPasswordProperties.descriptionProperty, description);
			return this;
		}

		public Builder setEmailAddress(TextFieldLabelItem emailAddress) {
			values.set(ForgotPasswordProperties.emailAddressProperty, emailAddress);
			return this;
		}

		public Builder setToolbar(ToolbarModel toolbar) {
			values.set(ForgotPasswordProperties.toolbarProperty, toolbar);
			return this;
		}

		public Builder setResetPasswordButton(LoadingItem resetPasswordButton) {
			values.set(ForgotPasswordProperties.resetPasswordButtonProperty, resetPasswordButton);
			return this;
		}

		/**
		 * Ends an edit chain: the setters only call set on the values, and this is the step that
		 * calls apply on them.
		 */
		public void apply() {
			values.apply();
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (!(o instanceof AbstractForgotPasswordModel)) {
			return false;
		}

		AbstractForgotPasswordModel that = (AbstractForgotPasswordModel) o;
		return lifecycle.equals(that.lifecycle);
	}

	@Override
	public LoadingItem getResetPasswordButton() {
		return getProperty(ForgotPasswordProperties.resetPasswordButtonProperty);
	}

	@Override
	public synchronized void cancel() {
		lifecycle.cancel();
	}

	public SCRATCHObservable<ChangeEvent> getEventObservable() {
		return lifecycle.getEventObservable();
	}

	@Override
	public final void detach() {
		lifecycle.detach();
	}

	/**
	 * Each call makes a new Builder over the current state; the caller chains setters and finishes
	 * with apply().
	 */
	public Builder edit() {
		return new Builder(getState());
	}

	public <T> T getProperty(PropertyKey<T> key) {
		return lifecycle.getProperty(key);
	}

	/**
	 * Must stay above bindingDelegate: field initializers run in source order, and
	 * bindingDelegate's initializer calls getEventObservable(), which reads this field, so moving
	 * it below would dereference null during construction.
	 */
	private final PropertyStore lifecycle = new PropertyStore();

	/**
	 * Synchronized on the model instance, as cancel() is, so the two calls never overlap on one
	 * instance.
	 */
	public synchronized PropertyValues getState() {
		return lifecycle.getState();
	}

	public CancellableGroup getEventDispatcher() {
		return lifecycle.getEventDispatcher();
	}

	/**
	 * Adapts the store's change events to androidx data-binding callbacks;
	 * add/removeOnPropertyChangedCallback subscribe and unsubscribe through it.
	 */
	private ObservableBinding bindingDelegate = new ObservableBinding(this, getEventObservable());

	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
		return lifecycle.observe(key);
	}

}
