/*
 * Keeps the plan options components in a PropertyStore and exposes them through typed getters
 * keyed by PlanOptionsProperties. Writes go through PlanOptionsBuilder, which sets values on the
 * store's state holder and applies them on commit. Data binding observers are served by an
 * ObservableBinding fed from the store's change events. Lifecycle calls, the event bus, equality
 * and hashing all delegate to the store.
 */
package app.planoptions;

import app.content.ToolbarModel;

import app.form.TextFieldLabelItem;

import androidx.databinding.Observable;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import app.binding.ObservableBinding;

import app.text2.TextItem;

import app.ui3.DualButtonTitleView;

public abstract class PlanOptionsViewBase implements PlanOptionsView {

	private final PropertyStore state = new PropertyStore();
	/**
	 * This field must stay after state: field initializers run in order, and createEventSource
	 * reads state, so moving this line up would dereference null.
	 */
	private ObservableBinding binder = new ObservableBinding(this, this.createEventSource());

	/**
	 * Package-private, so only classes in this package can subclass it.
	 */
	PlanOptionsViewBase() {
	}

	@Override
	public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
		binder.addOnPropertyChangedCallback(observer);
	}

	@Override
	public final void detach() {
		state.detach();
	}

	@Override
	public final void attach() {
		state.attach();
	}

	@Override
	public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
		binder.removeOnPropertyChangedCallback(observer);
	}

	public void setOnBackListener(Runnable setOnBackListener) {
		state.setOnBackListener(setOnBackListener);
	}

	public void setOnDismissListener(Runnable setOnDismissListener) {
		state.setOnDismissListener(setOnDismissListener);
	}

	public synchronized PropertyValues getStateHolder() {
		return this.state.getStateHolder();
	}

	public CancellableGroup getEventBus() {
		return this.state.getEventBus();
	}

	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
		return this.state.observe(property);
	}

	public <T> T getProperty(PropertyKey<T> key) {
		return this.state.getProperty(key);
	}

	public SCRATCHObservable<ChangeEvent> createEventSource() {
		return this.state.createEventSource();
	}

	@Override
	public synchronized void cancel() {
		this.state.cancel();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof PlanOptionsViewBase)) {
			return false;
		}
		PlanOptionsViewBase other = (PlanOptionsViewBase) o;
		// Two views are equal when their stores are equal, which is why hashCode also comes from
		// the store.
		return state.equals(other.state);
	}

	@Override
	public int hashCode() {
		return state.hashCode();
	}

	public PlanOptionsBuilder newBuilder() {
		// Each builder writes into the same holder that the getters read, and nothing takes effect
		// until commit.
		return new PlanOptionsBuilder(getStateHolder());
	}

	@Override
	public TextFieldLabelItem getRoomName() {
		return this.getProperty(PlanOptionsProperties.roomNameProperty);
	}

	@Override
	public TextItem getTitle() {
		return this.getProperty(PlanOptionsProperties.titleProperty);
	}

	@Override
	public DualButtonTitleView getUnitToggleSection() {
		return this.getProperty(PlanOptionsProperties.unitToggleSectionProperty);
	}

	@Override
	public ToolbarModel getToolbar() {
		return this.getProperty(PlanOptionsProperties.toolbarProperty);
	}

	@Override
	public DualButtonTitleView getApplicationTypeToggleSection() {
		return this.getProperty(PlanOptionsProperties.applicationTypeToggleSectionProperty);
	}

	/**
	 * Chained setters for the five components; each one returns this, so the calls can be strung
	 * together in any order.
	 */
	public static class PlanOptionsBuilder {

		private final PropertyValues state;

		PlanOptionsBuilder(PropertyValues state) {
			this.state = state;
		}

		public PlanOptionsBuilder setRoomName(TextFieldLabelItem field) {
			this.state.set(PlanOptionsProperties.roomNameProperty, field);
			return this;
		}

		public PlanOptionsBuilder setUnitToggleSection(DualButtonTitleView field) {
			this.state.set(PlanOptionsProperties.unitToggleSectionProperty, field);
			return this;
		}

		public PlanOptionsBuilder setTitle(TextItem field) {
			this.state.set(PlanOptionsProperties.titleProperty, field);
			return this;
		}

		public PlanOptionsBuilder setToolbar(ToolbarModel field) {
			this.state.set(PlanOptionsProperties.toolbarProperty, field);
			return this;
		}

		public PlanOptionsBuilder setApplicationTypeToggleSection(DualButtonTitleView field) {
			this.state.set(PlanOptionsProperties.applicationTypeToggleSectionProperty, field);
			return this;
		}

		public void commit() {
			// Applies all pending sets together.
			this.state.apply();
		}
	}
}
