/*
 * Fills a filter dialog from navigation arguments and reports the chosen filter back to a
 * listener. setArguments reads the current FilterType from the route and stores a translated
 * title, subtitle and four entries through the inherited setters. Each entry carries a tap action
 * that, through applyFilter, sends a projects-filter link for its type to the listener that
 * validate supplied. Until validate runs, the listener holder wraps null and taps are ignored.
 */
package app.projectlist;

import java.util.ArrayList;
import java.util.List;

import app.content.ViewCallbacks;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.ui3.ComponentFactory;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.ui.icon.Icon;
import app.listeners.ResultListener;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;
import app.action.ButtonCallback;
import app.action.TapAction;
import app.util.lazy.LazyValue;

/**
 * Presenter for filter dialogs.
 */
public class FilterListPresenter extends AbstractFilterList implements ViewCallbacks, ArgumentsReceiver<Route> {
    /**
     * Translates the localization keys for the title, subtitle and entry names.
     */
    private final Localizer dependencies;

    private LazyValue<ResultListener> holder;

    FilterListPresenter(Localizer dependencies) {
        // Starts as a holder around null, so notifyFilterSelected finds no listener and returns
        // until validate replaces it.
        this.holder = new LazyValue<>(null);
        this.dependencies = dependencies;
    }

    static void applyFilter(FilterListPresenter filterListPresenter, FilterType filterType) {
        filterListPresenter.notifyFilterSelected(filterType);
    }

    private TapAction createFilterAction(FilterType filterType) {
        // The callback gets this presenter as its target and captures filterType, so tapping the
        // FOLDER entry calls applyFilter(target, FOLDER).
        return new ButtonCallback<FilterListPresenter>(this) {
            @Override
            protected void onTap(FilterListPresenter target) {
                applyFilter(target, filterType);
            }
        };
    }

    /**
     * Builds the entries in fixed order ALL, FOLDER, ESTIMATORS, PRODUCT_LIST. The check mark flag
     * is filterType != type, so only the entry for the current filter gets false: with FOLDER
     * current, ALL, ESTIMATORS and PRODUCT_LIST pass true and FOLDER passes false.
     */
    private List<FilterItem> buildFilterItems(FilterType filterType) {
        List<FilterItem> filterItems = new ArrayList<>();

        // All filter.
        filterItems.add(FilterItemViewModel.builder()
                .setFilterName(ComponentFactory.createHiddenText(
                        dependencies.translate(LocalizationKey.PROJECTS_FILTERS_TYPE_ALL)))
                .setFilterIcon(ComponentFactory.createHiddenIcon(Icon.ICN_FILTER_ALL))
                .setSelectionIcon(ComponentFactory.createIcon(
                        Icon.ICN_CHECK_MARK, filterType != FilterType.ALL))
                .setTapAction(createFilterAction(FilterType.ALL))
                .build());

        // Folder filter.
        filterItems.add(FilterItemViewModel.builder()
                .setFilterName(ComponentFactory.createHiddenText(
                        dependencies.translate(LocalizationKey.PROJECTS_FILTERS_TYPE_FOLDER)))
                .setFilterIcon(ComponentFactory.createHiddenIcon(Icon.ICN_PROJECT_ITEM_FOLDER))
                .setSelectionIcon(ComponentFactory.createIcon(
                        Icon.ICN_CHECK_MARK, filterType != FilterType.FOLDER))
                .setTapAction(createFilterAction(FilterType.FOLDER))
                .build());

        // Estimators filter.
        filterItems.add(FilterItemViewModel.builder()
                .setFilterName(ComponentFactory.createHiddenText(
                        dependencies.translate(LocalizationKey.PROJECTS_FILTERS_TYPE_ESTIMATORS)))
                .setFilterIcon(ComponentFactory.createHiddenIcon(
                        Icon.ICN_PROJECT_ITEM_DITRA_HEAT_ESTIMATOR))
                .setSelectionIcon(ComponentFactory.createIcon(
                        Icon.ICN_CHECK_MARK, filterType != FilterType.ESTIMATORS))
                .setTapAction(createFilterAction(FilterType.ESTIMATORS))
                .build());

        // Product list filter.
        filterItems.add(FilterItemViewModel.builder()
                .setFilterName(ComponentFactory.createHiddenText(
                        dependencies.translate(LocalizationKey.PROJECTS_FILTERS_TYPE_PRODUCT_LIST)))
                .setFilterIcon(ComponentFactory.createHiddenIcon(Icon.ICN_PROJECT_ITEM_PRODUCT_LIST))
                .setSelectionIcon(ComponentFactory.createIcon(
                        Icon.ICN_CHECK_MARK, filterType != FilterType.PRODUCT_LIST))
                .setTapAction(createFilterAction(FilterType.PRODUCT_LIST))
                .build());

        return filterItems;
    }

    private void notifyFilterSelected(FilterType filterType) {
        // With no listener yet, the tap is dropped without error.
        ResultListener listener = holder.get();
        if (listener == null) {
            return;
        }

        // The result is a link encoding the chosen type, built by NavigationLinks, rather than the
        // FilterType itself.
        listener.onResult(NavigationLinks.projectFiltersDialogLink(filterType));
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void validate(ResultListener view) {
        // Replaces the holder on every call, so the most recent view receives later results;
        // passing null stops notifications again.
        holder = new LazyValue<>(view);
    }

    @Override
    public void setNavigator(Route navigator) {

    }

    @Override
    public void setArguments(Route data) {
        // The filter type comes from the route; each call rebuilds all four entries, so the check
        // marks follow the latest arguments.
        final FilterType filterType = ParamReader.getProjectsFilter(data);
        setTitle(ComponentFactory.createHiddenText(
                dependencies.translate(LocalizationKey.PROJECTS_FILTERS_TITLE)));
        setSubtitle(ComponentFactory.createHiddenText(
                dependencies.translate(LocalizationKey.PROJECTS_FILTERS_SUBTITLE)));
        setFilterItems(buildFilterItems(filterType));
    }
}
