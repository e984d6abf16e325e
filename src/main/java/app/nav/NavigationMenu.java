package app.nav;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

/**
 * A navigation menu view model whose state lives entirely in a PropertyStore. Every getter returns
 * null until the matching setter has run.
 */
public class NavigationMenu extends NavigationMenuBase {
    private final PropertyStore properties = new PropertyStore();
    /**
     * This must stay below the properties field: createObservable() reads the store, which has to
     * be initialized first.
     */
    private ObservableBinding binding = new ObservableBinding(this, createObservable());

    /**
     * Construct a new {@link NavigationMenu}.
     */
    NavigationMenu() {}

    /**
     * Subscribe to property changed notifications.
     *
     * @param callback the subscriber callback
     */
    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    /**
     * Unsubscribe from property changed notifications.
     *
     * @param callback the subscriber callback
     */
    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    /**
     * Gets a descriptive list of the buttons in this navigation menu.
     *
     * @return the list of buttons.
     */
    public List<ButtonModel> getButtons() {
        return getValue(NavigationMenuProperties.buttons);
    }

    /**
     * Returns the home button model.
     *
     * @return the home button.
     */
    @Override
    public ButtonModel getHomeButton() {
        return getValue(NavigationMenuProperties.homeButton);
    }

    /**
     * Returns the dealer locator button model.
     *
     * @return the locator button.
     */
    @Override
    public ButtonModel getLocatorButton() {
        return getValue(NavigationMenuProperties.locatorButton);
    }

    /**
     * Returns the more button model.
     *
     * @return the more button.
     */
    @Override
    public ButtonModel getMoreButton() {
        return getValue(NavigationMenuProperties.moreButton);
    }

    /**
     * Returns the products button model.
     *
     * @return the products button.
     */
    @Override
    public ButtonModel getProductsButton() {
        return getValue(NavigationMenuProperties.productsButton);
    }

    /**
     * Returns the projects button model.
     *
     * @return projects button model.
     */
    @Override
    public ButtonModel getProjectsButton() {
        return getValue(NavigationMenuProperties.projectsButton);
    }

    /**
     * Get the value of a property for reads.
     *
     * @param property the property.
     * @param <T> the property type.
     *
     * @return the property value.
     */
    public <T> T getValue(PropertyKey<T> property) {
        return properties.getValue(property);
    }

    /**
     * Returns the observable of property changes.
     *
     * @return the observable.
     */
    public SCRATCHObservable<ChangeEvent> createObservable() {
        return properties.createObservable();
    }

    /**
     * Sets a descriptive list of the buttons in this navigation menu.
     *
     * @param buttons the list of buttons.
     */
    public void setButtons(List<ButtonModel> buttons) {
        setValue(NavigationMenuProperties.buttons, buttons);
    }

    /**
     * Sets the home button in the navigation menu.
     *
     * @param button the home button.
     */
    public void setHomeButton(ButtonModel button) {
        setValue(NavigationMenuProperties.homeButton, button);
    }

    /**
     * Sets the dealer locator button in the navigation menu.
     *
     * @param button the dealer locator button.
     */
    public void setLocatorButton(ButtonModel button) {
        setValue(NavigationMenuProperties.locatorButton, button);
    }

    /**
     * Sets the more button in the navigation menu.
     *
     * @param button the more button.
     */
    public void setMoreButton(ButtonModel button) {
        setValue(NavigationMenuProperties.moreButton, button);
    }

    /**
     * Disposes the property store of this menu model.
     */
    @Override
    public final void dispose() {
        properties.dispose();
    }

    /**
     * Observe a property value.
     *
     * @param property the property value to observe.
     * @param <T> the property value type.
     *
     * @return the observable.
     */
    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return properties.observe(property);
    }

    /**
     * Sets the products button in the navigation menu.
     *
     * @param productsButton the products button.
     */
    public void setProductsButton(ButtonModel productsButton) {
        setValue(NavigationMenuProperties.productsButton, productsButton);
    }

    /**
     * Sets the projects button model in the navigation model.
     *
     * @param projectsButton projects button.
     */
    public void setProjectsButton(ButtonModel projectsButton) {
        setValue(NavigationMenuProperties.projectsButton, projectsButton);
    }

    /**
     * Forwards cancellation to the property store while holding this menu's monitor.
     */
    @Override
    public synchronized void cancel() {
        properties.cancel();
    }

    @Override
    public final void detach() {
        properties.detach();
    }

    /**
     * The instanceof check admits subclasses. A NavigationMenuController therefore equals any
     * NavigationMenu whose property values match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NavigationMenu)) return false;
        NavigationMenu other = ((NavigationMenu) o);
        return properties.equals(other.properties);
    }

    /**
     * The hash code comes from the property store, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return properties.hashCode();
    }

    /**
     * Set the value of a property for writes.
     *
     * @param property the property.
     * @param value the property value.
     * @param <T> the property type.
     */
    public <T> void setValue(PropertyKey<T> property, T value) {
        properties.setValue(property, value);
    }
}
