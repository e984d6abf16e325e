/*
 * Abstract navigation menu model that exposes the five tab buttons for data binding. The listener
 * and section setters do nothing here, so a subclass must override them for selection to have any
 * effect.
 */
package app.nav;

import androidx.databinding.Observable;

import app.button.ButtonModel;
import app.navigation2.NavigationTab;
import app.property.ViewModelHolder;

public abstract class NavigationMenuBase implements ViewModelHolder, Observable {
    public abstract ButtonModel getHomeButton();

    public abstract ButtonModel getLocatorButton();

    public abstract ButtonModel getMoreButton();

    public abstract ButtonModel getProductsButton();

    public abstract ButtonModel getProjectsButton();

    public void setListener(NavigationListener targetListener) {

    }

    public void setSection(NavigationTab section) {

    }
}
