/*
 * Drives the region picker. setArguments reads the current language tag from the route, then
 * builds the toolbar and four region rows, showing the check mark on the row that matches. Tapping
 * a row calls confirmLocaleChange, which takes the first auth state on the scheduler and gives the
 * view a confirmation-dialog route carrying the chosen tag and a logout flag. setNavigator
 * receives the dialog's answer: it logs out if the flag says so, saves the new locale and notifies
 * the view. The view arrives through validate, and each step that needs it returns early when get
 * yields null.
 */
package app.region;

import app.action.ButtonCallback;
import app.auth.AuthManager;
import app.auth.AuthenticationState;
import app.content.EventSink;
import app.content.ToolbarModel;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.iconview.IconViewModel;
import app.settings.SettingsService;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.AppConstants;
import app.platform.LocalizationKey;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;

import com.dralanor.scratch.core.event.Promise;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.soltezo.Route;

import viewmodel2.ArgumentsReceiver;

public class RegionPagePresenter extends RegionPageModel implements ArgumentsReceiver<Route>, ViewCallbacks {

    /**
     * A Localizer, used here only to translate localization keys.
     */
    private final Localizer navigator;
    private final SettingsService localeManager;
    private final AuthManager authManager;
    /**
     * Replaced by validate; every use reads get() and stops on null.
     */
    private LazyValue<RegionScreen> view = new LazyValue<>();
    /**
     * The locale in effect when the page opened, taken from setArguments; isCountryChanged treats
     * null as no change.
     */
    private Locale locale;
    private final EventSink scheduler;

    public RegionPagePresenter(Localizer navigator, SettingsService localeManager, AuthManager authManager,
                               EventSink scheduler) {
        this.navigator = navigator;
        this.localeManager = localeManager;
        this.authManager = authManager;
        this.scheduler = scheduler;
        ViewBinder.bind(this);
    }

    @Override
    public void validate(RegionScreen view) {
        this.view = new LazyValue<>(view);
    }

    @Override
    public void onBack() {
        // no-op
    }

    @Override
    public void onDismiss() {
        // no-op
    }

    @Override
    public void setArguments(Route argument) {
        // Locale.forLanguageTag throws on a null tag, so the route must carry languageTag; an
        // ill-formed tag gives an empty locale that matches no row.
        this.locale = Locale.forLanguageTag(argument.getParam("languageTag"));

        // Sets locale first, because buildRegions compares each row's locale with it to decide
        // where the check mark shows.
        this.setToolbar(buildToolbar());
        this.setRegions(buildRegions());
    }

    // Result of the confirmation dialog opened by promptLocaleChange
    @Override
    public void setNavigator(Route argument) {
        // Ignores any route that is not a positive confirmation answer, so a declined dialog
        // changes nothing.
        if (argument.getPathSegments().contains("confirmation") && ParamReader.isPositiveAnswer(argument)) {

            final Locale locale = Locale.forLanguageTag(argument.getParam("languageTag"));
            // parseBoolean gives false for null or any text other than "true" in any case, so a
            // missing flag means no logout.
            final boolean logout = Boolean.parseBoolean(argument.getParam("logout"));

            // Confirming the locale already in use returns before any logout or save.
            if (locale.equals(this.locale)) {
                return;
            }

            if (logout) {
                // Logout runs before the new locale is saved.
                authManager.logOut();
            }
            // The locale is saved even when no view is attached; only the notification below
            // depends on the view.
            this.localeManager.setLocale(locale);

            RegionScreen view = this.view.get();
            if (view == null) {
                return;
            }
            view.onLocaleChanged();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void confirmLocaleChange(final Locale locale) {
        // Without a view there is no dialog to show, so the tap is dropped.
        final RegionScreen view = this.view.get();
        if (view == null) {
            return;
        }

        // Tapping the current row does nothing. first() takes only one auth state, and
        // observeOn(scheduler) delivers it on the EventSink before the prompt is built.
        if (!locale.equals(this.locale)) {
            Promise.fromObservable(authManager.observeAuthState().first())
                    .observeOn(scheduler)
                    .onSuccess(authenticationState -> promptLocaleChange(locale, view, authenticationState));
        }
    }

    private List<RegionItem> buildRegions() {
        // Four rows in display order: Canada English, Canada French, United States English, then
        // United States with AppConstants.spanishLocale.
        return Arrays.asList(
                buildRegionItem(Icon.FLAG_CANADA, LocalizationKey.SETTINGS_REGION_CANADA_ENGLISH, Locale.CANADA),
                buildRegionItem(Icon.FLAG_CANADA, LocalizationKey.SETTINGS_REGION_CANADA_FRENCH, Locale.CANADA_FRENCH),
                buildRegionItem(Icon.FLAG_UNITED_STATES, LocalizationKey.SETTINGS_REGION_UNITED_STATES_ENGLISH, Locale.US),
                buildRegionItem(Icon.FLAG_UNITED_STATES, LocalizationKey.SETTINGS_REGION_UNITED_STATES_SPANISH, AppConstants.spanishLocale)
        );
    }

    private ToolbarModel buildToolbar() {
        // The header gets translated title text and a back button whose tap calls
        // showRegionMessage.
        return ComponentFactory.createHeader(
                ComponentFactory.createHiddenText(navigator.translate(LocalizationKey.SETTINGS_REGION)),
                ComponentFactory.createBackButton(new ButtonCallback<RegionPagePresenter>(this) {
                    @Override
                    protected void onTap(RegionPagePresenter presenter) {
                        presenter.showRegionMessage();
                    }
                }), ComponentFactory.createDefaultButton());
    }

    private RegionItem buildRegionItem(Icon icon, LocalizationKey i18nKey, final Locale locale) {
        // The check is hidden unless this row's locale equals the current one; for example, a
        // current tag of "fr-CA" equals Locale.CANADA_FRENCH, so only the Canada French row shows
        // it.
        IconViewModel checkIcon = IconViewModel.builder()
                .withIcon(Icon.ICN_CHECK_MARK)
                .withHidden(!locale.equals(this.locale))
                .build();

        return RegionItemModel.builder()
                .setFlag(ComponentFactory.createHiddenIcon(icon))
                .setLocale(ComponentFactory.createHiddenText(navigator.translate(i18nKey)))
                .setCheck(checkIcon)
                .setTap(new ButtonCallback<RegionPagePresenter>(this) {
                    @Override
                    protected void onTap(RegionPagePresenter presenter) {
                        presenter.confirmLocaleChange(locale);
                    }
                }).build();
    }

    private boolean isCountryChanged(Locale locale) {
        // With no current locale yet, a switch never counts as a country change.
        if (this.locale == null) {
            return false;
        }

        // Compares only country codes: en-CA to fr-CA gives false because both are "CA", while
        // en-CA to en-US gives true.
        return !this.locale.getCountry().equals(locale.getCountry());
    }

    // A logged-in user changing country is logged out once the change is confirmed
    private void promptLocaleChange(Locale locale, RegionScreen view, AuthenticationState authenticationState) {
        final Route route;
        // Example: a logged-in user going from en-CA to en-US gets the logged-in prompt with
        // logout=true, while a language-only switch such as en-CA to fr-CA gets the plain prompt
        // with logout=false.
        if (authenticationState.getLoggedIn() && isCountryChanged(locale)) {
            route = NavigationLinks.confirmationDialogLink(
                    LocalizationKey.SETTINGS_REGION_PROMPT_LOGGED_IN,
                    LocalizationKey.GENERIC_BUTTON_CONFIRMATION,
                    LocalizationKey.GENERIC_BUTTON_NEGATIVE);
            route.addParam("logout", Boolean.TRUE.toString());
        } else {
            route = NavigationLinks.confirmationDialogLink(
                    LocalizationKey.SETTINGS_REGION_PROMPT,
                    LocalizationKey.GENERIC_BUTTON_CONFIRMATION,
                    LocalizationKey.GENERIC_BUTTON_NEGATIVE);
            route.addParam("logout", Boolean.FALSE.toString());
        }
        // Both prompt variants carry the tag that setNavigator reads back when the answer returns.
        route.addParam("languageTag", locale.toLanguageTag());
        // The confirmation route is handed to the view through onHide.
        view.onHide(route);
    }

    private void showRegionMessage() {
        final RegionScreen view = this.view.get();
        if (view == null) {
            return;
        }

        // The back button passes an empty link to the view's onShow.
        view.onShow(NavigationLinks.emptyLink());
    }

}
