/*
 * Base page model that keeps the toolbar and region list in a PropertyStore and lets a subclass
 * change them at any time through setToolbar, setRegions and setProperty. Dismiss and back
 * listeners are handed to the store, and data-binding callbacks go through an ObservableBinding
 * fed by the store's change stream. Equality and hash code depend on the store alone.
 */
package app.region;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.content.ToolbarModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public abstract class RegionPageModel implements RegionPage {

    private final PropertyStore model = new PropertyStore();
    /**
     * Has to follow the store field, because observeChanges reads the store while the fields are
     * being initialized.
     */
    private ObservableBinding binding = new ObservableBinding(this, this.observeChanges());

    RegionPageModel() {
    }

    @Override
    public final void reset() {
        model.reset();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(final PropertyKey<T> key) {
        return model.observe(key);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public synchronized void cancel() {
        model.cancel();
    }

    public void setOnDismissListener(Runnable onDismissListener) {
        // The listener is kept by the store rather than by this class.
        model.setOnDismissListener(onDismissListener);
    }

    @Override
    public final void detach() {
        model.detach();
    }

    public void setOnBackListener(Runnable onBackListener) {
        model.setOnBackListener(onBackListener);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof RegionPageModel)) {
            return false;
        }

        RegionPageModel newModel = (RegionPageModel) o;
        // Equal stores mean equal pages; hashCode hashes the same store.
        return model.equals(newModel.model);
    }

    @Override
    public ToolbarModel getToolbar() {
        return this.getProperty(RegionPageProperties.toolbar);
    }

    public <T> T getProperty(PropertyKey<T> propertyKey) {
        return model.get(propertyKey);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return model.observeChanges();
    }

    @Override
    public List<RegionItem> getRegions() {
        // The rows are stored under the key named locales, even though the accessors speak of
        // regions.
        return this.getProperty(RegionPageProperties.locales);
    }

    public void setRegions(final List<RegionItem> locales) {
        // Replaces the whole row list in the store under the locales key.
        this.setProperty(RegionPageProperties.locales, locales);
    }

    public void setToolbar(final ToolbarModel toolbar) {
        this.setProperty(RegionPageProperties.toolbar, toolbar);
    }

    public <T> void setProperty(PropertyKey<T> propertyKey, T value) {
        model.set(propertyKey, value);
    }

}
