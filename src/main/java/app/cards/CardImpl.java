/*
 * Implements Card over a PropertyStore: each getter reads one key from the store, and data-binding
 * callbacks go through an ObservableBinding fed by the store's change stream. Cards are created
 * through CardBuilder. The builder stages values into the store's PropertyValues, fills in a
 * default for the hidden flag, then commits. After the build, setHidden writes straight to the
 * store. Equality and hash code both come from the store, so two cards whose stores are equal
 * count as equal.
 */
package app.cards;

import androidx.databinding.Observable;
import app.action.TapAction;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import util.MapBuilder;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public class CardImpl implements Card {
    private final PropertyStore store = new PropertyStore();
    /**
     * This depends on store being set first. Field initialisers run in declaration order, so
     * moving this line above store would make getChanges() read a null store.
     */
    private ObservableBinding binder = new ObservableBinding(this, getChanges());

    /**
     * The constructor is package-private, so code outside this package obtains cards through
     * builder().
     */
    CardImpl() {
    }

    public static CardBuilder builder() {
        return new CardBuilder();
    }

    /**
     * Returns the store's staged-value object, which CardBuilder writes into before it calls
     * commit.
     */
    public synchronized PropertyValues getState() {
        return this.store.getState();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.removeOnPropertyChangedCallback(callback);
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
    public TapAction getTapAction() {
        return this.getValue(CardProperties.tapActionProperty);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    /**
     * Compares store contents, not identity, which keeps it consistent with hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CardImpl)) {
            return false;
        } else {
            CardImpl card = (CardImpl) other;
            return this.store.equals(card.store);
        }
    }

    @Override
    public IconModel getImage() {
        return this.getValue(CardProperties.imageProperty);
    }

    @Override
    public TextItem getTitle() {
        return this.getValue(CardProperties.titleProperty);
    }

    /**
     * Only a missing or null hidden value is replaced, so an explicit setHidden(true) or
     * setHidden(false) in the builder wins. The default false is produced by
     * BooleanAttributeReader from a one-entry map under the key "value".
     */
    public void applyDefaults(PropertyValues values) {
        if (values.get(CardProperties.hiddenProperty) == null) {
            values.set(CardProperties.hiddenProperty, (new BooleanAttributeReader()).readValue(Boolean.class, MapBuilder.create().put("value", false).build()));
        }

    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    /**
     * Writes through the store directly rather than through staged state; ProjectsSection toggles
     * the empty-state card this way.
     */
    public void setHidden(Boolean hidden) {
        this.setValue(CardProperties.hiddenProperty, hidden);
    }

    @Override
    public Boolean isHidden() {
        return this.getValue(CardProperties.hiddenProperty);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return this.store.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return this.store.getChanges();
    }

    public <T> void setValue(PropertyKey<T> key, T value) {
        this.store.setValue(key, value);
    }

    /**
     * The builder owns a single CardImpl and writes into that card's own state, so each build()
     * call returns the same instance.
     */
    public static class CardBuilder {
        private final CardImpl card = new CardImpl();
        private final PropertyValues state;

        CardBuilder() {
            this.state = this.card.getState();
        }

        /**
         * Description is stored under its own key, but Card has no getter for it; read it with
         * getValue(CardProperties.descriptionProperty).
         */
        public CardImpl.CardBuilder setDescription(TextItem description) {
            this.state.set(CardProperties.descriptionProperty, description);
            return this;
        }

        public CardImpl.CardBuilder setImage(IconModel image) {
            this.state.set(CardProperties.imageProperty, image);
            return this;
        }

        public CardImpl.CardBuilder setHidden(Boolean hidden) {
            this.state.set(CardProperties.hiddenProperty, hidden);
            return this;
        }


        public CardImpl.CardBuilder setTapAction(TapAction tapAction) {
            this.state.set(CardProperties.tapActionProperty, tapAction);
            return this;
        }

        public CardImpl.CardBuilder setTitle(TextItem title) {
            this.state.set(CardProperties.titleProperty, title);
            return this;
        }

        /**
         * Defaults are applied before commit so that the hidden flag is among the committed
         * values. For example, a builder given only a title commits the title plus hidden = false.
         */
        public CardImpl build() {
            this.card.applyDefaults(this.state);
            this.state.commit();
            return this.card;
        }
    }
}
