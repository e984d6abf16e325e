/*
 * Drives the onboarding privacy screen. setArguments writes six display properties in one batch
 * through the Builder, then starts loadPrivacyPolicy. That method reads a locale-to-URL map from
 * RemoteConfig and keeps only the entry for the locale reported by SettingsService. The policy
 * link opens that URL through the bound PrivacyView and logs a screen view, while the continue
 * button finishes onboarding. Both buttons do nothing until validate has supplied a view.
 */
package privacy;

import app.preferences.RemoteConfig;
import app.settings.SettingsService;

import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;

import app.content.ViewCallbacks;

import app.events3.ParentObserver;

import app.localization2.Localizer;

import app.platform.LocalizationKey;

import app.ui3.ComponentFactory;

import app.ui.icon.Icon;

import app.util.lazy.LazyValue;

import links.LinksParser;

import app.settings2.WebLinks;

import app.action.ButtonCallback;
import app.action.TapAction;

import net.soltezo.Route;

import viewmodel2.ArgumentsReceiver;

import java.util.Locale;
import java.util.Map;

public class PrivacyPresenter extends PrivacyViewBase implements ArgumentsReceiver<Route>, ViewCallbacks {
    private final Localizer context;
    private final SettingsService localeProvider;
    /**
     * Created holding null, so currentView() returns null until validate replaces it.
     */
    private LazyValue<PrivacyView> viewRef = new LazyValue<>(null);
    private RemoteConfig remoteConfig;
    /**
     * Stays null until the remote value arrives, and also when the map has no entry for the
     * current locale.
     */
    private String privacyPolicyText;
    private AnalyticsTracker tracker;

    public PrivacyPresenter(final Localizer context, final SettingsService localeProviderService,
                            final RemoteConfig remoteConfig, final AnalyticsTracker tracker) {
        this.context = context;
        this.localeProvider = localeProviderService;
        this.remoteConfig = remoteConfig;
        this.tracker = tracker;
    }

    private TapAction createContinueAction() {
        return new ButtonCallback<PrivacyPresenter>(this) {
            @Override
            protected void onTap(final PrivacyPresenter parent) {
                if (parent.currentView() == null) return;
                parent.currentView().finishOnboarding();
            }
        };
    }

    private TapAction createPolicyLinkAction() {
        return new ButtonCallback<PrivacyPresenter>(this) {
            @Override
            protected void onTap(final PrivacyPresenter parent) {
                // A tap is ignored if no view is bound or no URL is known yet; for example, a tap
                // before the remote config emits, or with a locale missing from the map, changes
                // nothing.
                if (parent.currentView() == null || privacyPolicyText == null) return;

                parent.tracker.trackView(ScreenName.BROWSER_PRIVACY_POLICY);
                PrivacyView view = parent.currentView();
                view.showPrivacyPolicy(PrivacyPresenter.this.privacyPolicyText);
            }
        };
    }

    private void loadPrivacyPolicy() {
        // The second argument is the encoded built-in link set, which getString uses as the
        // fallback value. Either string then goes through the same locale mapper.
        this.remoteConfig.getString("privacy_policy_url", LinksParser.encode(WebLinks.getPrivacyLinks()).toString())
                .map(WebLinks.createLocaleMapper())
                .subscribe(new ParentObserver<Map<Locale, String>, PrivacyPresenter>(getEvents(), this) {
                    @Override
                    protected void onValueWithParent(final Map<Locale, String> map, final PrivacyPresenter parent) {
                        parent.applyPolicyText(map);
                    }
                });
    }

    private PrivacyView currentView() {
        return this.viewRef.get();
    }

    private void applyPolicyText(final Map<Locale, String> map) {
        // Map.get needs an exact Locale match, so a map keyed only by a language-and-country
        // locale yields null when the settings report the language alone.
        this.privacyPolicyText = map.get(this.localeProvider.getLocale());
    }

    @Override
    public void onBack() {
        tracker.trackView(ScreenName.ONBOARDING_PRIVACY_SETTINGS);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void setNavigator(Route route) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setArguments(final Route screen) {
        PrivacyViewBase screenModel = this;
        // Values are only staged in the state holder; nothing reaches the store until build()
        // applies them as one batch.
        final Builder builder = screenModel.createBuilder();
        builder.setLogo(
                        ComponentFactory.createHiddenIcon(
                                Icon.SOLVODEX_LOGO_TRAPEZOID
                        )
                )
                .setTitle(
                        ComponentFactory.createHiddenText(this.context.translate(LocalizationKey.PRIVACY_SETTINGS_ONBOARDING_TITLE))
                )
                .setDescription(
                        ComponentFactory.createHiddenText(this.context.translate(LocalizationKey.PRIVACY_SETTINGS_ONBOARDING_DESCRIPTION))
                )
                .setPrivacyPolicyLink(
                        ComponentFactory.createLabelButton(this.context.translate(LocalizationKey.PRIVACY_SETTINGS_ONBOARDING_PRIVACY_POLICY_LINK), createPolicyLinkAction())
                )
                .setPrivacyPolicyHighlightedString(
                        this.context.translate(LocalizationKey.PRIVACY_SETTINGS_ONBOARDING_PRIVACY_POLICY_HIGHLIGHTED_STRING)
                )
                .setAcceptButton(
                        ComponentFactory.createLabelButton(
                                this.context.translate(LocalizationKey.PRIVACY_SETTINGS_CONTINUE), createContinueAction())
                )
                .build();

        // Runs after the buttons exist, so the link becomes usable only once the remote value has
        // been applied.
        this.loadPrivacyPolicy();
    }

    @Override
    public void validate(PrivacyView view) {
        this.viewRef = new LazyValue<>(view);
    }
}
