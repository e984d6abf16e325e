/*
 * Builds and drives a five-tab navigation menu. setArguments creates one selectable item per tab,
 * marks the initial tab as selected and publishes the items through the inherited button
 * properties. Tapping an item calls setSection, which moves the selected flag to that item and
 * reports the tab to the listener. Item creation, selection and setListener all share the
 * current-section field. For that reason setArguments must run before setSection or getButtons is
 * used.
 */
package app.nav;

import app.button.ButtonModel;
import app.localization2.Localizer;
import app.navigation2.NavigationTab;
import app.tabs.TabItemSelectionViewModel;
import app.tap.SelectionTapAction;
import app.action.TapAction;

import viewmodel2.ArgumentsReceiver;

import java.util.Arrays;

public class NavigationMenuController extends NavigationMenu implements ArgumentsReceiver<NavigationTab> {
    private final Localizer resources;
    private NavigationListener listener;
    private NavigationTab selectedSection;
    private TabItemSelectionViewModel homeItem;
    private TabItemSelectionViewModel productsItem;
    private TabItemSelectionViewModel projectsItem;
    private TabItemSelectionViewModel locatorItem;
    private TabItemSelectionViewModel moreItem;

    public NavigationMenuController(Localizer resources) {
        this.resources = resources;
    }

    /**
     * Maps a tab to its item. The fields stay null until setArguments runs, and a tab outside the
     * five cases falls through to the exception.
     */
    private TabItemSelectionViewModel getItem(NavigationTab menuSection) {
        switch (menuSection) {
            case HOME: return this.homeItem;
            case PROJECTS: return this.projectsItem;
            case PRODUCTS: return this.productsItem;
            case DEALER_LOCATOR: return this.locatorItem;
            case MORE: return this.moreItem;
        }

        throw new RuntimeException("Cannot get button for section: " + menuSection.name());
    }

    private void notifyListener(NavigationTab section) {
        NavigationListener targetListener = this.listener;
        if (targetListener != null) {
            targetListener.onSectionSelected(section);
        }
    }

    /**
     * Clears every button and then selects the one item. The cast holds because setArguments fills
     * the buttons list only with TabItemSelectionViewModel items.
     */
    private void activateSection(NavigationTab section, TabItemSelectionViewModel item) {
        this.selectedSection = section;
        for (ButtonModel b : getButtons()) {
            ((TabItemSelectionViewModel) b).setSelected(false);
        }
        item.setSelected(true);
    }

    private TabItemSelectionViewModel createItem(NavigationTab section) {
        TabItemSelectionViewModel item = new TabItemSelectionViewModel();
        item.setTitle(this.resources.translate(section.getTitle()));
        item.setUnselectedImageResource(section.getUnselectedIcon());
        item.setSelectedImageResource(section.getSelectedIcon());
        // Reads the section stored by setArguments, so only the initial tab starts out selected.
        item.setSelected(this.selectedSection == section);
        item.setTap(createClickAction(section, item, this));
        return item;
    }

    private static TapAction createClickAction(NavigationTab section, TabItemSelectionViewModel model, NavigationMenuController navigationMenuModel) {
        return new SelectionTapAction<NavigationMenuController, TabItemSelectionViewModel>(navigationMenuModel, model) {
            @Override
            protected void onTap(NavigationMenuController target, TabItemSelectionViewModel item) {
                target.setSection(section);
            }
        };
    }

    /**
     * Reports the current section straight away, and that section is null if setArguments has not
     * yet run.
     */
    @Override
    public void setListener(NavigationListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onSectionSelected(this.selectedSection);
        }
    }

    @Override
    public void setArguments(NavigationTab args) {
        this.selectedSection = args;
        setHomeButton((this.homeItem = createItem(NavigationTab.HOME)));

        setProductsButton((this.productsItem = createItem(NavigationTab.PRODUCTS)));

        setProjectsButton((this.projectsItem = createItem(NavigationTab.PROJECTS)));

        setLocatorButton((this.locatorItem = createItem(NavigationTab.DEALER_LOCATOR)));

        setMoreButton((this.moreItem = createItem(NavigationTab.MORE)));

        setButtons(Arrays.asList(getHomeButton(),
                getProductsButton(),
                getProjectsButton(),
                getLocatorButton(),
                getMoreButton()));
    }

    /**
     * The selection changes only for a new tab, but the listener hears every call. For example,
     * with HOME selected, tapping HOME again only notifies the listener again, while tapping MORE
     * deselects all five items and selects the more item.
     */
    @Override
    public void setSection(NavigationTab section) {
        if (this.selectedSection != section) {
            activateSection(section, getItem(section));
        }

        notifyListener(section);
    }
}
