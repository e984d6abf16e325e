/*
 * Model of one row: a header text, two list-item buttons and a hidden flag, stored in a
 * PropertyStore keyed by ButtonRowFields. Rows are created through the builder, which makes the
 * row, takes an edit handle from getState and records the values it is given. build then fills
 * defaults for unset properties and commits. Store changes drive an ObservableBinding, so
 * data-binding callbacks also see later updates made through setValue or setHidden.
 */
package app.roomdetails;

import androidx.databinding.Observable;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.text2.TextItem;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class ButtonRow implements ButtonRowView {
    /**
     * Forwards the store's change stream to data-binding callbacks. It is built in the constructor
     * once the store exists.
     */
    private ObservableBinding binding;
    private final PropertyStore state;

    public static class ButtonRowBuilder {
        private final ButtonRow row;
        private final PropertyValues state;

        /**
         * The row and its edit handle are created together, so every setter writes into the state
         * of the row that build returns.
         */
        ButtonRowBuilder() {
            this.row = new ButtonRow();
            this.state = this.row.getState();
        }

        /**
         * Defaults are applied before the commit so that they go into the same commit as the
         * builder's values. Calling build again runs initDefaults and commit again and returns the
         * same row instance.
         */
        public ButtonRow build() {
            this.row.initDefaults(this.state);
            this.state.commit();
            return this.row;
        }

        public ButtonRowBuilder setButton(ListItemView button) {
            this.state.set(ButtonRowFields.button, button);
            return this;
        }

        public ButtonRowBuilder setButton2(ListItemView button2) {
            this.state.set(ButtonRowFields.button2, button2);
            return this;
        }

        public ButtonRowBuilder setHeader(TextItem header) {
            this.state.set(ButtonRowFields.header, header);
            return this;
        }
    }

    public static ButtonRowBuilder builder() {
        return new ButtonRowBuilder();
    }

    /**
     * Package-private, so outside this package rows come only from builder().
     */
    ButtonRow() {
        this.state = new PropertyStore();
        this.binding = new ObservableBinding(this, observeState());
    }

    /**
     * Synchronized together with cancel, so handing out an edit handle and cancelling cannot
     * interleave.
     */
    public synchronized PropertyValues getState() {
        return this.state.edit();
    }

    @Override
    public final void detach() {
        this.state.detach();
    }

    @Override
    public final void attach() {
        this.state.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.state.observe(key);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binding.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public synchronized void cancel() {
        this.state.cancel();
    }

    public <T> T getValue(PropertyKey<T> key) {
        return this.state.get(key);
    }

    public <T> void setValue(PropertyKey<T> key, T value) {
        this.state.set(key, value);
    }

    public SCRATCHObservable<ChangeEvent> observeState() {
        return this.state.changes();
    }

    // Fills in the default of every property the builder left unset.
    public void initDefaults(PropertyValues state2) {
        // isHidden is the only property with a default. header, button and button2 stay null
        // unless the builder sets them. The default is written only while the value is null, so a
        // row built with setHidden(true) keeps true.
        PropertyKey isHidden = ButtonRowFields.isHidden;
        if (state2.get(isHidden) == null) {
            // The default is read through BooleanAttributeReader from a map whose "value" entry is
            // false.
            Map values = MapBuilder.create().put("value", Boolean.valueOf(false)).build();
            state2.set(isHidden, new BooleanAttributeReader().read(Boolean.class, values));
        }
    }

    @Override
    public int hashCode() {
        // Delegates to the store so that it stays consistent with equals.
        return this.state.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only another ButtonRow can be equal. Rows with equal stores compare equal even when they
        // are different instances.
        if (!(o instanceof ButtonRow)) {
            return false;
        }
        return this.state.equals(((ButtonRow) o).state);
    }

    @Override
    public ListItemView getButton() {
        return getValue(ButtonRowFields.button);
    }

    @Override
    public ListItemView getButton2() {
        return getValue(ButtonRowFields.button2);
    }

    @Override
    public TextItem getHeader() {
        return getValue(ButtonRowFields.header);
    }

    @Override
    public Boolean isHidden() {
        return getValue(ButtonRowFields.isHidden);
    }

    public void setHidden(Boolean isHidden) {
        // RoomOptionsPresenter calls this after casting a ButtonRowView back to ButtonRow.
        setValue(ButtonRowFields.isHidden, isHidden);
    }
}
