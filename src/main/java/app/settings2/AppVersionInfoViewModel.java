/*
 * Holds app version data in a PropertyStore and exposes it through the AppVersionInfo getters,
 * each of which reads one key from AppVersionInfoProperties. Instances come from the nested
 * builder. The builder stages values in the store's PropertyValues, fills in the hidden default,
 * then commits. The store's change stream feeds an ObservableBinding so data-binding callbacks can
 * be added and removed. Equality, hashing and the release, cancel and detach calls all defer to
 * the same store.
 */
package app.settings2;

import androidx.databinding.Observable;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;

import java.util.Map;

public class AppVersionInfoViewModel implements AppVersionInfo {
    /**
     * Backs every getter, the change stream, equality and the lifecycle calls of this object.
     */
    private final PropertyStore model = new PropertyStore();
    /**
     * This field must stay below `model`. Field initializers run top to bottom, and getChanges
     * reads `model`, which would still be null if this line came first.
     */
    private ObservableBinding binder = new ObservableBinding(this, getChanges());

    /**
     * Package-private, so code outside this package can only get instances through builder().
     */
    AppVersionInfoViewModel() {
    }

    public static AppVersionInfoBuilder builder() {
        return new AppVersionInfoBuilder();
    }

    @Override
    public TextItem getBuildNumber() {
        return getValue(AppVersionInfoProperties.buildNumber);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        binder.addOnPropertyChangedCallback(observer);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        binder.removeOnPropertyChangedCallback(observer);
    }

    @Override
    public IconModel getLogo() {
        return getValue(AppVersionInfoProperties.logo);
    }

    @Override
    public final void release() {
        model.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return model.observe(key);
    }

    @Override
    public synchronized void cancel() {
        // cancel and getState lock on this instance; the other calls into the store do not.
        model.cancel();
    }

    @Override
    public final void detach() {
        model.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AppVersionInfoViewModel)) {
            return false;
        } else {
            AppVersionInfoViewModel other = (AppVersionInfoViewModel) o;
            // Two view models are equal when their stores are equal. hashCode uses the same store,
            // so equal objects also hash alike.
            return this.model.equals(other.model);
        }
    }

    // Sets the hidden flag to false when the builder did not set it.
    public void initDefaults(PropertyValues values) {
        Property2 hiddenKey = AppVersionInfoProperties.hidden;
        // Only a null reading is replaced, so a value that is already present is kept, whether it
        // is true or false.
        if (values.get(hiddenKey) == null) {
            // The default is not assigned directly: BooleanAttributeReader produces it from a
            // one-entry map that holds false under the key "value".
            Map state = MapBuilder.create().put("value", false).build();
            values.set(hiddenKey, (new BooleanAttributeReader()).readValue(Boolean.class, state));
        }

    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(AppVersionInfoProperties.hidden);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return model.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return model.getChanges();
    }

    @Override
    public TextItem getVersionNumber() {
        return getValue(AppVersionInfoProperties.versionNumber);
    }

    public synchronized PropertyValues getState() {
        return model.getValues();
    }

    public static class AppVersionInfoBuilder {
        private final AppVersionInfoViewModel item = new AppVersionInfoViewModel();
        private final PropertyValues values;

        AppVersionInfoBuilder() {
            // The builder writes straight into the new item's own PropertyValues, so the values it
            // sets belong to the object that build returns.
            this.values = this.item.getState();
        }

        public AppVersionInfoViewModel build() {
            // initDefaults runs before commit so that the hidden default is committed in the same
            // step as the builder's values.
            this.item.initDefaults(this.values);
            this.values.commit();
            return this.item;
        }

        public AppVersionInfoBuilder setBuildNumber(TextItem buildNumber) {
            this.values.set(AppVersionInfoProperties.buildNumber, buildNumber);
            return this;
        }

        public AppVersionInfoBuilder setLogo(IconModel logo) {
            this.values.set(AppVersionInfoProperties.logo, logo);
            return this;
        }

        public AppVersionInfoBuilder setVersionNumber(TextItem versionNumber) {
            this.values.set(AppVersionInfoProperties.versionNumber, versionNumber);
            return this;
        }
    }
}
