/*
 * Keeps the settings screen's state in one PropertyStore keyed by the constants of
 * SettingsProperties: each section setter writes through setValue and each section getter reads
 * back through getValue. The store's change stream feeds an ObservableBinding, which relays
 * data-binding property callbacks, while observe hands out a stream for a single property. The
 * store also owns the cancellable group returned by getScheduler and the dismiss and back
 * listeners, and it receives the release, cancel and detach calls. Equality and hash code depend
 * only on the store.
 */
package app.settings2;

import androidx.databinding.Observable;
import app.account.AccountSection;
import app.binding.ObservableBinding;
import app.content.ToolbarModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.icon.IconModel;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import java.util.List;

public abstract class SettingsBase implements SettingsScreen {
    private final PropertyStore model = new PropertyStore();

    /**
     * Declared after model so that model already exists when this initializer calls
     * createObservable; an override of createObservable in a subclass would run before that
     * subclass's own fields are assigned.
     */
    private ObservableBinding presenter = new ObservableBinding(this, createObservable());

    /**
     * Package-private, so only classes in this package can extend it.
     */
    SettingsBase() {
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return model.getChanges();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        presenter.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        presenter.removeOnPropertyChangedCallback(callback);
    }

    public void setAccountSection(AccountSection accountSection) {
        setValue(SettingsProperties.accountSectionProperty, accountSection);
    }

    public void setLinkSections(List<SettingsSection> linkSections) {
        setValue(SettingsProperties.linkSectionsProperty, linkSections);
    }

    public void setLogoSection(AppVersionInfo logoSection) {
        setValue(SettingsProperties.logoSectionProperty, logoSection);
    }

    /**
     * Returns the value stored by setAccountSection.
     */
    @Override
    public AccountSection getContent() {
        return getValue(SettingsProperties.accountSectionProperty);
    }

    @Override
    public List<SettingsSection> getSections() {
        return getValue(SettingsProperties.linkSectionsProperty);
    }

    public void setCreditsSection(IconModel creditsSection) {
        setValue(SettingsProperties.creditsSectionProperty, creditsSection);
    }

    public void setSettingsSection(SettingsPage settingsSection) {
        setValue(SettingsProperties.settingsSectionProperty, settingsSection);
    }

    /**
     * Clears the store's listeners; final so subclasses cannot skip this.
     */
    @Override
    public final void release() {
        model.clearListeners();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return model.observeProperty(property);
    }

    public void setToolbar(ToolbarModel toolbar) {
        setValue(SettingsProperties.toolbarProperty, toolbar);
    }

    @Override
    public synchronized void cancel() {
        model.cancel();
    }

    public void setOnDismissListener(Runnable dismissListener) {
        model.setDismissListener(dismissListener);
    }

    @Override
    public final void detach() {
        model.detach();
    }

    public void setOnBackListener(Runnable backListener) {
        model.setBackListener(backListener);
    }

    /**
     * Two instances are equal when their stores are equal, whatever their concrete subclasses.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof SettingsBase))
            return false;
        SettingsBase that = (SettingsBase) obj;
        return model.equals(that.model);
    }

    /**
     * Returns the value stored by setLogoSection.
     */
    @Override
    public AppVersionInfo getAppInfo() {
        return getValue(SettingsProperties.logoSectionProperty);
    }

    @Override
    public ToolbarModel getToolbar() {
        return getValue(SettingsProperties.toolbarProperty);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }

    /**
     * Returns the value stored by setCreditsSection.
     */
    @Override
    public IconModel getLogo() {
        return getValue(SettingsProperties.creditsSectionProperty);
    }

    /**
     * SettingsPresenter registers all of its subscriptions with this group.
     */
    public com.dralanor.scratch.core.event.CancellableGroup getScheduler() {
        return model.getCancellables();
    }

    public <T> void setValue(PropertyKey<T> property, T value) {
        model.setProperty(property, value);
    }

    public <T> T getValue(PropertyKey<T> property) {
        return model.getValue(property);
    }

    @Override
    public SettingsPage getSettingsPage() {
        return getValue(SettingsProperties.settingsSectionProperty);
    }
}
