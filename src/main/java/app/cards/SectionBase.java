/*
 * Keeps a section's title, header button, card and item container in a PropertyStore. The getters
 * and setters map onto SectionDescriptor keys, and every write reaches data-binding callbacks
 * through an ObservableBinding on the store's change stream. Subclasses register their own
 * subscriptions through getEvents(). Equality and hash code come from the store.
 */
package app.cards;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class SectionBase implements Section {
    private final PropertyStore store = new PropertyStore();
    /**
     * This relies on store being initialised first, since field initialisers run in declaration
     * order.
     */
    private ObservableBinding binder = new ObservableBinding(this, getChanges());

    SectionBase() {
    }

    /**
     * Exposes the store's cancellable group, so subscriptions that subclasses add to it belong to
     * the store.
     */
    public CancellableGroup getEvents() {
        return this.store.getEvents();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.removeOnPropertyChangedCallback(callback);
    }

    public <T> void setValue(PropertyKey<T> key, T value) {
        this.store.setValue(key, value);
    }

    /**
     * The header button is kept under the viewAllButton key.
     */
    @Override
    public ButtonModel getHeaderImage() {
        return this.getValue(SectionDescriptor.viewAllButton);
    }

    @Override
    public final void reset() {
        this.store.reset();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.store.observe(key);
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
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SectionBase)) {
            return false;
        } else {
            SectionBase section = (SectionBase) other;
            return this.store.equals(section.store);
        }
    }

    @Override
    public TextItem getTitle() {
        return this.getValue(SectionDescriptor.title);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return this.store.getValue(key);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return this.store.getChanges();
    }

    /**
     * The card is kept under the emptyView key.
     */
    @Override
    public Card getCard() {
        return this.getValue(SectionDescriptor.emptyView);
    }


    public void setItemsList(ItemsContainer itemsList) {
        this.setValue(SectionDescriptor.container, itemsList);
    }

    @Override
    public ItemsContainer getItemsList() {
        return this.getValue(SectionDescriptor.container);
    }

    public void setCard(Card card) {
        this.setValue(SectionDescriptor.emptyView, card);
    }

    public void setTitle(TextItem title) {
        this.setValue(SectionDescriptor.title, title);
    }

    public void setHeaderImage(ButtonModel headerImage) {
        this.setValue(SectionDescriptor.viewAllButton, headerImage);
    }
}
