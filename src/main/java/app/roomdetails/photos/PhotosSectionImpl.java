/*
 * Keeps every photos-section field in one PropertyStore and exposes it to Android data binding
 * through an ObservableBinding built on the store's change stream. Setters write to the store and
 * getters read from it, so a subclass such as PhotosPresenter fills the section through these
 * setters. The store also supplies the CancellableGroup returned by getEvents. Dispose, cancel,
 * detach, equality and hashing all delegate to the store.
 */
package app.roomdetails.photos;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.form.TextImageView;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.List;

public abstract class PhotosSectionImpl implements PhotosSection {
	private final PropertyStore store = new PropertyStore();
	private ObservableBinding binding;

	/**
	 * The binding is built on the store's change stream, so it depends on the store field being
	 * created before this body runs.
	 */
	PhotosSectionImpl() {
		this.binding = new ObservableBinding(this, this.getObservable());
	}

	public void setTitle(TextItem value) {
		setProperty(PhotosSectionProperties.title, value);
	}

	@Override
	public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
		this.binding.subscribe(callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
		this.binding.unsubscribe(callback);
	}

	public void setViewAllButton(ButtonModel viewAllButton) {
		setProperty(PhotosSectionProperties.viewAllButton, viewAllButton);
	}

	/**
	 * PhotosPresenter passes this group to ValidatedChildEvent when it subscribes to permission
	 * status changes.
	 */
	public CancellableGroup getEvents() {
		return this.store.getEvents();
	}

	/**
	 * Writes directly to the store, with no commit step such as the item builders use.
	 */
	public <T> void setProperty(PropertyKey<T> key, T value) {
		this.store.setValue(key, value);
	}

	@Override
	public ButtonModel getViewAllButton() {
		return getProperty(PhotosSectionProperties.viewAllButton);
	}

	@Override
	public final void dispose() {
		this.store.dispose();
	}

	@Override
	public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
		return this.store.observe(key);
	}

	@Override
	public ButtonModel getAddButton() {
		return getProperty(PhotosSectionProperties.addButton);
	}

	@Override
	public List<PhotoItem> getItems() {
		return getProperty(PhotosSectionProperties.items);
	}

	@Override
	public synchronized void cancel() {
		this.store.cancel();
	}

	@Override
	public final void detach() {
		this.store.detach();
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if(!(obj instanceof PhotosSectionImpl)) {
			return false;
		}
		// Two sections are equal when their stores are equal, and hashCode uses the store too, so
		// the two stay consistent.
		PhotosSectionImpl other = (PhotosSectionImpl) obj;
		return this.store.equals(other.store);
	}

	@Override
	public TextItem getTitle() {
		return getProperty(PhotosSectionProperties.title);
	}

	public <T> T getProperty(PropertyKey<T> key) {
		return this.store.getValue(key);
	}

	@Override
	public int hashCode() {
		return this.store.hashCode();
	}

	@Override
	public Boolean isHidden() {
		return getProperty(PhotosSectionProperties.hiddenProperty);
	}

	public SCRATCHObservable<ChangeEvent> getObservable() {
		return this.store.getChanges();
	}

	@Override
	public PhotoSourceOptions getEmptyView() {
		return getProperty(PhotosSectionProperties.emptyView);
	}

	public void setAddButton(ButtonModel addButton) {
		setProperty(PhotosSectionProperties.addButton, addButton);
	}

	public void setEmptyView(PhotoSourceOptions emptyView) {
		setProperty(PhotosSectionProperties.emptyView, emptyView);
	}

	@Override
	public TextImageView getPhotoCount() {
		return getProperty(PhotosSectionProperties.photoCount);
	}

	/**
	 * The presenter passes a newly built list on each bindPhotos rather than changing the stored
	 * one in place.
	 */
	public void setItems(List<PhotoItem> items) {
		setProperty(PhotosSectionProperties.items, items);
	}

	public void setPhotoCount(TextImageView photoCount) {
		setProperty(PhotosSectionProperties.photoCount, photoCount);
	}
}
