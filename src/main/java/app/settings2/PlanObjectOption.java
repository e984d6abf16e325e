/*
 * A settings row with a fixed icon, title and switch, plus a property store whose change stream
 * drives data-binding callbacks. builder() hands out a Builder that collects the three parts, and
 * build() passes them to the package-private constructor, so code outside this package makes rows
 * through the builder. The parts are final and have no setters. observe, cancel and detach are
 * forwarded to the store, and callbacks added through addOnPropertyChangedCallback are notified
 * through the binding made on the store's changes.
 */
package app.settings2;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.icon.IconModel;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;
import app.toggle.Toggle;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * A settings row with an icon, a title and a switch (the push-notification row). Its parts are set
 * once by the builder; the row itself never hides.
 */
public class PlanObjectOption implements SettingsItem2 {
    private final PropertyStore model = new PropertyStore();
    /**
     * Created from the store's change stream when the fields initialise, so it exists before the
     * constructor body runs and before any callback is added.
     */
    private final ObservableBinding binder = new ObservableBinding(this, model.getChanges());
    private final IconModel icon;
    private final TextItem title;
    private final Toggle toggle;

    PlanObjectOption(IconModel icon, TextItem title, Toggle toggle) {
        this.icon = icon;
        this.title = title;
        this.toggle = toggle;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Toggle getToggle() {
        return toggle;
    }

    @Override
    public IconModel getIcon() {
        return icon;
    }

    @Override
    public TextItem getTitle() {
        return title;
    }

    @Override
    public Boolean isHidden() {
        return Boolean.FALSE;
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binder.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binder.unsubscribe(callback);
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return model.observe(key);
    }

    @Override
    public void cancel() {
        model.cancel();
    }

    @Override
    public void detach() {
        model.detach();
    }

    public static class Builder {
        private IconModel icon;
        private TextItem title;
        private Toggle toggle;

        public Builder icon(IconModel icon) {
            this.icon = icon;
            return this;
        }

        public Builder title(TextItem title) {
            this.title = title;
            return this;
        }

        public Builder toggle(Toggle toggle) {
            this.toggle = toggle;
            return this;
        }

        /**
         * Any part never set stays null; build passes it on without a check.
         */
        public PlanObjectOption build() {
            return new PlanObjectOption(icon, title, toggle);
        }
    }
}
