/*
 * Builds the settings screen's content in its constructor and reacts to taps, navigation results
 * and preference changes. The constructor fills each section of SettingsBase from the locale read
 * at start. It then subscribes to the measurement-system and push-notification streams, requests
 * remote link overrides and finally binds itself with ViewBinder. Tap actions are ButtonCallback
 * objects that hold this presenter and reach the screen only through viewRef, which starts with no
 * view until validate supplies one; each view-dependent path checks for null and does nothing
 * without a view. Remote URL maps later replace the tap action on the stored about, workshop,
 * terms and privacy items. Subscriptions register with getScheduler, the cancellable group of the
 * base class.
 */
package app.settings2;

import app.account.AccountSection;
import app.account.AccountSectionPresenter;
import app.action.ButtonCallback;
import app.action.TapAction;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.button.ButtonControl;
import app.preferences.RemoteConfig;
import app.settings.SettingsService;
import app.content.EventSink;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.estimate.Estimate;
import app.events3.ParentObserver;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.events3.ValueConsumer;
import links.LinksParser;
import app.listeners.LifecycleListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.plan.MeasurementSystem2;
import app.util.lazy.LazyValue;
import util.UrlUtils;
import app.faq.FaqRepository;
import app.project3.ProjectListLoader;
import app.task.TaskFactory;
import app.text2.TextItem;
import app.toggle.Toggle;
import app.toggle.ToggleProperties;
import app.toggle.ToggleViewModel2;
import app.ui.icon.Icon;
import app.icon.IconModel;
import app.ui3.ComponentFactory;
import app.ui3.DualButtonTitleModel;
import app.ui3.DualButtonTitleView;
import util.Lists;
import net.soltezo.Route;
import platform.AppContext;
import platform.ScreenDelegate;
import viewmodel2.ViewModelFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SettingsPresenter extends SettingsBase implements ViewCallbacks,
        AccountSectionPresenter.Listener {

    private final Localizer strings;
    private final AppContext appInfo;
    private final SettingsService preferences;
    private final ScreenDelegate personalData;
    private final ViewModelFactory routerFactory;
    private final EventSink scheduler;
    /**
     * Replaced as a whole in validate; readers take one get result into a local and null-check it
     * before use.
     */
    private LazyValue<SettingsView> viewRef = new LazyValue<>();
    private final AnalyticsTracker analytics;
    /**
     * This field and the about, terms and privacy items are assigned while the sections are built
     * and later retargeted by the matching update*Link method, which returns early while the field
     * is still null.
     */
    private SettingsItem workshopSection;
    private SettingsItem aboutSection;
    private final ProjectListLoader userProvider;
    private final TaskFactory taskFactory;
    private SettingsItem termsSection;
    private SettingsItem privacySection;
    /**
     * Created in createMeasurementSection; their selected state is set only by
     * updateMeasurementSelection.
     */
    private ButtonControl measurementMetric;
    private ButtonControl measurementImperial;
    private final RemoteConfig remoteConfig;


    public SettingsPresenter(Localizer strings, AnalyticsTracker analytics, AppContext appInfo,
                             SettingsService preferences, ScreenDelegate personalData,
                             ViewModelFactory routerFactory, RemoteConfig remoteConfig,
                             FaqRepository faqRepository, TaskFactory taskFactory,
                             EventSink scheduler) {
        this.strings = strings;
        this.analytics = analytics;
        this.appInfo = appInfo;
        this.preferences = preferences;
        this.personalData = personalData;
        this.routerFactory = routerFactory;
        this.remoteConfig = remoteConfig;
        this.taskFactory = taskFactory;
        this.scheduler = scheduler;

        // Read later by requestAccountDeletion and loadAccounts to decide whether feedback can
        // carry estimate data.
        userProvider = faqRepository.getProjects();

        // Read once: sections built here keep this locale, whereas the update*Link methods look up
        // preferences.getLocale() again each time they run.
        Locale locale = preferences.getLocale();

        // Order matters: setupSettingsSection must run before observeSettings, because the
        // push-notification subscriber reads getSettingsPage().getNotificationSwitch(). The
        // sections must also exist before loadUrls, so that remote values find the item fields
        // already set.
        setupToolbar();
        setupLogoSection();
        setupAccountSection();
        setupSettingsSection(locale);
        setupSections(locale);
        setupCredits(locale);
        observeSettings();
        loadUrls();

        // Bound last, after every property has its first value.
        ViewBinder.bind(this);
    }

    /**
     * Only writes the preference; the buttons' selection changes when the measurement-system
     * stream emits back into observeSettings.
     */
    private void saveMeasurementUnit(MeasurementSystem2 measurementUnit) {
        preferences.setMeasurementSystem(measurementUnit);
    }

    /**
     * Passes a null subtitle, so createLinkItem gives the row createVisibleText instead of a
     * translated subtitle.
     */
    private SettingsItem createItem(Icon icon, LocalizationKey title, TapAction tap) {
        return createLinkItem(icon, title, null, tap);
    }

    /**
     * Uses the encoded built-in event links as the default for the remote key. The string is
     * mapped to a Locale-to-URL map and passed to updateWorkshopLink.
     */
    private void loadWorkshopsUrl() {
        remoteConfig.getString("workshops_training_url",
                LinksParser.encode(WebLinks.getEventLinks()).toString())
                .map(WebLinks.createLocaleMapper())
                .subscribe(new ParentObserver<Map<Locale, String>, SettingsPresenter>(getScheduler(), this) {
                    @Override
                    protected void onValueWithParent(Map<Locale, String> value, SettingsPresenter parent) {
                        parent.updateWorkshopLink(value);
                    }
                });
    }

    /**
     * Looks up the built-in URLs by the exact locale; a locale missing from a map gives a null
     * URL, since Map.get returns null. The two items are kept in fields so that remote URLs can
     * replace their taps.
     */
    private SettingsSection createAboutAndToolsSection(Locale locale) {
        String aboutUrl = WebLinks.toLocaleMap(WebLinks.getAboutLinks()).get(
                locale);
        String workshopUrl = WebLinks.toLocaleMap(WebLinks.getEventLinks()).get(
                locale);
        aboutSection = createItem(Icon.ICN_INFORMATION,
                LocalizationKey.ABOUT_ITEM,
                createAboutAction(aboutUrl));
        workshopSection = createItem(Icon.ICN_TOOLS,
                LocalizationKey.WORKSHOP_ITEM,
                createWorkshopAction(workshopUrl));
        return createSection(ComponentFactory.createHiddenText(getUpperCaseString(LocalizationKey.SOLVODEX_SYSTEMS_SECTION)),
                Arrays.asList(aboutSection, workshopSection));
    }

    /**
     * Tracks the feedback-tap event, then takes only the first state of the project list,
     * delivered on scheduler. A successful, non-pending, non-empty list opens the confirmation
     * dialog, whose positive answer reaches loadAccounts through setNavigator. Any other state
     * sends feedback without data.
     */
    private void requestAccountDeletion() {
        analytics.trackEvent(AnalyticsEvents.providefeedbacksettingsectiontapped());
        userProvider.observe().first().observeOn(scheduler).subscribe(new ValidatedChildEvent<StateData<List<Estimate>>, SettingsPresenter>(getScheduler(), this) {
            @Override
            protected void handleValidWithParent(StateData<List<Estimate>> data, SettingsPresenter parent) {
                List<Estimate> estimates = data.getData();
                if (data.isSuccess() && Lists.isNotEmpty(estimates) && !data.isPending())
                    parent.showFeedbackConfirmation();
                else {
                    parent.sendFeedback(null);
                }
            }
        });
    }

    /**
     * Compares only the country code with Locale.CANADA's: fr_CA and en_CA get the Canada flag,
     * and any other country, such as en_GB or none at all, gets the United States flag.
     */
    private IconModel getFlagIcon(Locale locale) {
        boolean canada = Locale.CANADA.getCountry().equals(locale.getCountry());
        return ComponentFactory.createHiddenIcon(canada ? Icon.FLAG_CANADA : Icon.FLAG_UNITED_STATES);
    }

    /**
     * The action logs the given screen view and then hands the view the URL, with "#cmpimport="
     * and the personalData title appended, together with the translated NO_EXTERNAL_APP text.
     * Nothing happens while there is no view.
     */
    private TapAction createBrowserAction(String url, ScreenName screen) {
        return new ButtonCallback<SettingsPresenter>(this) {
            @Override
            protected void onTap(SettingsPresenter target) {
                SettingsView view = target.viewRef.get();
                if (view == null)
                    return;
                target.analytics.trackView(screen);
                view.showMessage(url + "#cmpimport=" + target.personalData.getTitle(),
                        target.strings.translate(LocalizationKey.NO_EXTERNAL_APP));
            }
        };
    }

    /**
     * The notification row built here holds the toggle that observeSettings later casts to
     * ToggleViewModel2.
     */
    private void setupSettingsSection(Locale locale) {
        setSettingsSection(SettingsPageViewModel.builder()
                .setHeader(ComponentFactory.createHiddenText(getUpperCaseString(LocalizationKey.SETTINGS_SECTION)))
                .setUnitToggleItem(createMeasurementSection())
                .setRegionItem(createRegionRow(locale))
                .setNotificationSwitch(createNotificationsRow())
                .build());
    }

    private String getUpperCaseString(LocalizationKey locale) {
        return strings.translate(locale).toUpperCase();
    }

    /**
     * The recipient depends only on the country: "CA" gets the Canada address, any other country
     * the USA one. Unlike sendFeedback, this passes no body and no estimate data.
     */
    private void showContactUs(Locale locale) {
        SettingsView view = viewRef.get();
        if (view == null)
            return;
        analytics.trackEvent(AnalyticsEvents.contactUsTapped());
        String recipient = locale.getCountry().equals("CA") ?
                strings.translate(LocalizationKey.CONTACT_US_CANADA_RECIPIENT) :
                strings.translate(LocalizationKey.CONTACT_US_USA_RECIPIENT);
        view.sendEmail(recipient,
                strings.translate(LocalizationKey.CONTACT_US_SUBJECT),
                null,
                null,
                strings.translate(LocalizationKey.APP_FEEDBACK_ERROR_MESSAGE));
    }

    private TapAction createTermsAction(String url) {
        return createBrowserAction(url, ScreenName.BROWSER_TERMS_OF_USE);
    }

    /**
     * Two hidden image buttons with null images fill the header's button slots.
     */
    private void setupToolbar() {
        setToolbar(ComponentFactory.createHeader(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.SETTINGS_SECTION)),
                ComponentFactory.createHiddenImageButton(null),
                ComponentFactory.createHiddenImageButton(null)));
    }

    /**
     * Trace: fr_CA gives the Canada French label, en_CA the Canada English label, and es_MX or any
     * other non-Canada locale the United States English label, whatever its language.
     */
    private TextItem getRegionLabel(Locale locale) {
        LocalizationKey label;
        if (Locale.CANADA.getCountry().equals(locale.getCountry())) {
            if ("fr".equalsIgnoreCase(locale.getLanguage())) {
                label = LocalizationKey.SETTINGS_REGION_CANADA_FRENCH;
            } else {
                label = LocalizationKey.SETTINGS_REGION_CANADA_ENGLISH;
            }
        } else {
            label = LocalizationKey.SETTINGS_REGION_UNITED_STATES_ENGLISH;
        }
        return ComponentFactory.createHiddenText(strings.translate(label));
    }

    private SettingsSection createSection(TextItem title,
                                          List<SettingsItem> items) {
        return SettingsSectionViewModel.builder()
                .setHeader(title)
                .setLinks(items)
                .build();
    }

    /**
     * Both buttons are kept in fields so that updateMeasurementSelection can mark them. Imperial
     * fills slot 1 and metric slot 2, whatever the order of the builder calls. No selection is set
     * here.
     */
    private DualButtonTitleView createMeasurementSection() {
        measurementImperial = ComponentFactory.createLabelButton(strings.translate(LocalizationKey.MEASUREMENT_SYSTEM_NAME_IMPERIAL),
                new ButtonCallback<SettingsPresenter>(this) {
                    @Override
                    protected void onTap(SettingsPresenter target) {
                        target.saveMeasurementUnit(MeasurementSystem2.IMPERIAL);
                    }
                });
        measurementMetric = ComponentFactory.createLabelButton(strings.translate(LocalizationKey.MEASUREMENT_SYSTEM_NAME_METRIC),
                new ButtonCallback<SettingsPresenter>(this) {
                    @Override
                    protected void onTap(SettingsPresenter target) {
                        target.saveMeasurementUnit(MeasurementSystem2.METRIC);
                    }
                });
        return DualButtonTitleModel.builder()
                .withTitle(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.MEASUREMENT_UNIT_TITLE)))
                .withButton2(measurementMetric)
                .withButton1(measurementImperial)
                .build();
    }

    /**
     * Fills four format arguments: the store URL with the app version in parentheses, the bundle
     * id, the platform and build number separated by a space, and the current locale in
     * Locale.toString form, such as en_US.
     */
    private String buildFeedbackBody() {
        return strings.translate(LocalizationKey.APP_FEEDBACK_BODY,
                appInfo.getStoreUrl() + " (" + appInfo.getAppVersion() + ")",
                appInfo.getBundleId(),
                appInfo.getPlatform() + " " + appInfo.getBuildNumber(),
                preferences.getLocale().toString());
    }

    private TapAction createWorkshopAction(String url) {
        return createBrowserAction(url, ScreenName.BROWSER_WORKSHOP_AND_TRAINING);
    }

    /**
     * The analytics event is chosen by UrlUtils.isEmpty(estimateId), and estimateId goes to
     * sendEmail after the body. The fallback paths pass null; sendFeedbackEmails passes the text
     * from describeItems.
     */
    private void sendFeedback(String estimateId) {
        SettingsView view = viewRef.get();
        if (view == null)
            return;
        analytics.trackEvent(UrlUtils.isEmpty(estimateId) ? AnalyticsEvents.provideFeedbackTapped() : AnalyticsEvents.provideFeedbackWithData());
        view.sendEmail(strings.translate(LocalizationKey.APP_FEEDBACK_RECIPIENT),
                strings.translate(LocalizationKey.APP_FEEDBACK_SUBJECT),
                buildFeedbackBody(),
                estimateId,
                strings.translate(LocalizationKey.APP_FEEDBACK_ERROR_MESSAGE));
    }

    /**
     * Builds three sections in this order: contact, about and tools, then legal.
     */
    private void setupSections(Locale locale) {
        setLinkSections(Arrays.asList(createContactSection(locale),
                createAboutAndToolsSection(locale),
                createLegalSection(locale)));
    }

    private void setupLogoSection() {
        setLogoSection(AppVersionInfoViewModel.builder()
                .setLogo(ComponentFactory.createHiddenIcon(Icon.SOLVODEX_LOGO))
                .setVersionNumber(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.VERSION_NUMBER, appInfo.getStoreUrl())))
                .setBuildNumber(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.VERSION_CODE, appInfo.getAppVersion())))
                .build());
    }

    /**
     * Applies the same readiness test as requestAccountDeletion but without observeOn. A usable
     * list goes to sendFeedbackEmails; otherwise feedback is sent without data.
     */
    private void loadAccounts() {
        userProvider.observe().first().subscribe(new ValidatedChildEvent<StateData<List<Estimate>>, SettingsPresenter>(getScheduler(), this) {
            @Override
            protected void handleValidWithParent(StateData<List<Estimate>> data, SettingsPresenter parent) {
                List<Estimate> estimates = data.getData();
                if (data.isSuccess() && Lists.isNotEmpty(estimates) && !data.isPending())
                    parent.sendFeedbackEmails(estimates);
                else {
                    parent.sendFeedback(null);
                }
            }
        });
    }

    private void loadAboutUrl() {
        remoteConfig.getString("about_url", LinksParser.encode(WebLinks.getAboutLinks()).toString())
                .map(WebLinks.createLocaleMapper())
                .subscribe(new ParentObserver<Map<Locale, String>, SettingsPresenter>(getScheduler(), this) {
                    @Override
                    protected void onValueWithParent(Map<Locale, String> value, SettingsPresenter parent) {
                        parent.updateAboutLink(value);
                    }
                });
    }

    /**
     * The cast holds because createLinkItem builds every SettingsItem here as a
     * SettingsItemViewModel. The URL comes from the current preferences locale; if that locale is
     * missing from the map, the new action gets a null URL.
     */
    private void updateAboutLink(Map<Locale, String> value) {
        SettingsItem aboutSection = this.aboutSection;
        if (aboutSection == null)
            return;
        SettingsItemViewModel item = (SettingsItemViewModel) aboutSection;
        item.setTap(createAboutAction(value.get(preferences.getLocale())));
    }

    private void showFeedbackConfirmation() {
        SettingsView view = viewRef.get();
        if (view == null)
            return;
        // The dialogId value set below must match the string that setNavigator checks before it
        // acts on the answer.
        Route link = NavigationLinks.confirmationDialogLink(
                LocalizationKey.APP_FEEDBACK_CONFIRMATION_TITLE,
                LocalizationKey.APP_FEEDBACK_CONFIRMATION_POSITIVE_OPTION,
                LocalizationKey.APP_FEEDBACK_CONFIRMATION_NEGATIVE_OPTION);
        link.addParam("dialogId", "PROVIDE_FEEDBACK_DIALOG_ID");
        view.showLink(link);
    }

    /**
     * Language "fr" is matched case-insensitively and "es" exactly. For example, fr_CA gives the
     * French icon, es_MX the Spanish icon, and de_DE or any other language the English icon.
     */
    private void setupCredits(Locale locale) {
        setCreditsSection(ComponentFactory.createHiddenIcon("fr".equalsIgnoreCase(locale.getLanguage()) ? Icon.ICN_DRALANOR_FR :
                "es".equals(locale.getLanguage()) ? Icon.ICN_DRALANOR_ES : Icon.ICN_DRALANOR_EN));
    }

    private SettingsItem2 createNotificationsRow() {
        return PlanObjectOption.builder()
                .icon(ComponentFactory.createHiddenIcon(Icon.ICN_SETTINGS_NOTIFICATIONS))
                .title(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.SETTINGS_PUSH_NOTIFICATIONS)))
                .toggle(createNotificationsToggle())
                .build();
    }

    /**
     * The toggle starts on. skip(1) ignores the first value the stream delivers, and
     * distinctUntilChanged drops repeats, so only later changes are written to
     * setPushNotificationsEnabled. Values set by observeSettings pass through this same stream.
     */
    private Toggle createNotificationsToggle() {
        ToggleViewModel2 toggle = ToggleViewModel2.builder()
                .setIsOn(Boolean.TRUE)
                .build();
        toggle.observe(ToggleProperties.onProperty)
                .skip(1)
                .distinctUntilChanged()
                .subscribe(new ValidatedChildEvent<Boolean, SettingsPresenter>(getScheduler(), this) {
                    @Override
                    protected void handleValidWithParent(Boolean value, SettingsPresenter parent) {
                        parent.preferences.setPushNotificationsEnabled(value);
                    }
                });
        return toggle;
    }

    /**
     * Calls reload without checking for a view or logging analytics.
     */
    private TapAction createPersonalDataAction() {
        return new ButtonCallback<SettingsPresenter>(this) {
            @Override
            protected void onTap(SettingsPresenter target) {
                target.personalData.reload();
            }
        };
    }

    private TapAction createAboutAction(String url) {
        return createBrowserAction(url, ScreenName.BROWSER_ABOUT);
    }

    /**
     * Wraps the given view in a new LazyValue, so every later tap path sees this view.
     */
    @Override
    public void validate(SettingsView view) {
        viewRef = new LazyValue<>(view);
    }

    /**
     * Runs three checks in turn on every route. For the feedback dialog, a positive answer starts
     * loadAccounts, a dismissal does nothing, and any other answer sends feedback without data.
     */
    @Override
    public void setNavigator(Route route) {
        if ("PROVIDE_FEEDBACK_DIALOG_ID".equals(route.getParam("dialogId")) &&
                route.getPathSegments().contains("confirmation")) {
            if (ParamReader.isPositiveAnswer(route))
                loadAccounts();
            else if (!ParamReader.isDismissAnswer(route))
                sendFeedback(null);
        }
        // With no view, the method returns here, which also skips the create-account and
        // forgot-password checks below for this route. A result of "true" opens the success text
        // dialog, "false" opens the error dialog, and any other value does nothing.
        if (route.getPathSegments().contains("deleteAccountResult")) {
            LifecycleListener view = viewRef.get();
            if (view == null)
                return;
            String param = route.getParam("result");
            if ("true".equals(param)) {
                String title = strings.translate(LocalizationKey.ACCOUNT_DELETION_SUCCESS_TITLE);
                String message = strings.translate(LocalizationKey.ACCOUNT_DELETION_SUCCESS_MESSAGE);
                view.onDestroy2(NavigationLinks.dialogTextLink(title, message));
            } else if ("false".equals(param)) {
                view.onResume2(NavigationLinks.errorDialogLink(Icon.ICN_ALERT,
                        LocalizationKey.GENERIC_BUTTON_CLOSE,
                        LocalizationKey.ACCOUNT_DELETION_ERROR));
            }
        }
        // The login popup's links: create account is the sign-up row's page, forgot password its own.
        if (ParamReader.isCreateAccount(route))
            onSignupTapped();
        else if (ParamReader.isForgotPassword(route) && viewRef.get() != null)
            viewRef.get().showContactPage(route);

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Only logs the SETTINGS screen view.
     */
    @Override
    public void onBack() {
        analytics.trackView(ScreenName.SETTINGS);

    }

    /**
     * Each of these four listener callbacks checks for the view, logs its own event and opens a
     * page with an empty link: sign-up opens the terms page, the user account the events page,
     * login the contact page, and account deletion the about page.
     */
    @Override
    public void onSignupTapped() {
        SettingsView view = viewRef.get();
        if (view == null)
            return;
        analytics.trackEvent(AnalyticsEvents.initializeSignUp());
        view.showTermsPage(NavigationLinks.emptyLink());
    }

    @Override
    public void onUserAccountTapped() {
        SettingsView view = viewRef.get();
        if (view == null)
            return;
        analytics.trackEvent(AnalyticsEvents.tapAccountSettings());
        view.showEventsPage(NavigationLinks.emptyLink());
    }

    @Override
    public void onLoginTapped() {
        SettingsView view = viewRef.get();
        if (view == null)
            return;
        analytics.trackEvent(AnalyticsEvents.initializeLogIn());
        view.showContactPage(NavigationLinks.emptyLink());
    }

    @Override
    public void onDeleteAccountTapped() {
        SettingsView view = viewRef.get();
        if (view == null)
            return;
        analytics.trackEvent(AnalyticsEvents.tapDeleteAccount());
        view.showAboutPage(NavigationLinks.emptyLink());
    }

    /**
     * Starts four independent remote lookups; each one retargets only its own item.
     */
    private void loadUrls() {
        loadAboutUrl();
        loadWorkshopsUrl();
        loadPrivacyUrl();
        loadTermsUrl();
    }

    /**
     * Captures the constructor's locale, so the contact recipient follows that locale rather than
     * later preference changes.
     */
    private TapAction createContactAction(Locale locale) {
        return new ButtonCallback<SettingsPresenter>(this) {
            @Override
            protected void onTap(SettingsPresenter target) {
                target.showContactUs(locale);
            }
        };
    }

    private void loadTermsUrl() {
        remoteConfig.getString("terms_of_use_url", LinksParser.encode(WebLinks.getTermsLinks()).toString())
                .map(WebLinks.createLocaleMapper())
                .subscribe(new ParentObserver<Map<Locale, String>, SettingsPresenter>(getScheduler(), this) {
                    @Override
                    protected void onValueWithParent(Map<Locale, String> value, SettingsPresenter parent) {
                        parent.updateTermsLink(value);
                    }
                });
    }

    /**
     * Acts only once both buttons exist. IMPERIAL selects only the first button and METRIC only
     * the second; any other value, null included, clears both.
     */
    private void updateMeasurementSelection(MeasurementSystem2 measurementSystem) {
        ButtonControl buttonA = measurementImperial;
        ButtonControl buttonB = measurementMetric;
        if (buttonA != null && buttonB != null) {
            buttonA.setSelected(measurementSystem == MeasurementSystem2.IMPERIAL);
            buttonB.setSelected(measurementSystem == MeasurementSystem2.METRIC);
        }
    }

    private SettingsSection createContactSection(Locale locale) {
        return createSection(ComponentFactory.createVisibleText(), Arrays.asList(
                createLinkItem(Icon.ICN_EMAIL_LARGE,
                        LocalizationKey.CONTACT_US_ITEM,
                        LocalizationKey.CONTACT_US_SUBTITLE,
                        createContactAction(locale)),
                createLinkItem(Icon.ICN_FEEDBACK,
                        LocalizationKey.APP_FEEDBACK_ITEM,
                        LocalizationKey.APP_FEEDBACK_SUBTITLE,
                        createFeedbackAction())));
    }

    /**
     * Flag and region name come from the constructor's locale; on tap, the region-selection link
     * for that locale is shown with showPrivacyPage.
     */
    private RegionItem createRegionRow(Locale locale) {
        return RegionItemViewModel.builder()
                .setTitle(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.SETTINGS_REGION)))
                .setNext(ComponentFactory.createHiddenIcon(Icon.ICN_CHEVRON_RIGHT))
                .setFlag(getFlagIcon(locale))
                .setRegionName(getRegionLabel(locale))
                .setTap(new ButtonCallback<SettingsPresenter>(this) {
                    @Override
                    protected void onTap(SettingsPresenter target) {
                        SettingsView view = target.viewRef.get();
                        if (view == null)
                            return;
                        view.showPrivacyPage(NavigationLinks.regionSelectionLink(locale));
                    }
                }).build();
    }

    /**
     * The personal-data item is not kept in a field because its action takes no URL for a remote
     * value to replace.
     */
    private SettingsSection createLegalSection(Locale locale) {
        String terms = WebLinks.toLocaleMap(WebLinks.getTermsLinks()).get(locale);
        String privacy = WebLinks.toLocaleMap(WebLinks.getPrivacyLinks()).get(locale);

        termsSection = createItem(Icon.ICN_TERMS,
                LocalizationKey.TERMS_ITEM,
                createTermsAction(terms));
        privacySection = createItem(Icon.ICN_LOCK,
                LocalizationKey.PRIVACY_POLICY_ITEM,
                createPrivacyAction(privacy));

        SettingsItem personalDataReport = createItem(Icon.ICN_PERSONAL_DATA,
                LocalizationKey.SETTINGS_PERSONAL_DATA_ITEM,
                createPersonalDataAction());

        return createSection(ComponentFactory.createHiddenText(getUpperCaseString(LocalizationKey.LEGAL_SECTION)),
                Arrays.asList(termsSection,
                        privacySection,
                        personalDataReport));
    }

    /**
     * describeItems turns the estimates into one string, delivered on scheduler. On success, that
     * string goes to sendFeedback as the estimate data; on any TaskError, feedback is sent without
     * data.
     */
    private void sendFeedbackEmails(List<Estimate> estimates) {
        taskFactory.describeItems(estimates, getScheduler()).observeOn(scheduler).onSuccess(new ValueConsumer<String>() {
            @Override
            public void accept(String emails) {
                sendFeedback(emails);
            }
        }).onError(new ValueConsumer<TaskError>() {
            @Override
            public void accept(TaskError value) {
                sendFeedback(null);
            }
        });
    }

    /**
     * A null subtitle gives createVisibleText; otherwise the key is translated into a hidden text
     * item.
     */
    private SettingsItem createLinkItem(Icon icon, LocalizationKey title,
                                        LocalizationKey subtitle, TapAction tap) {
        TextItem subtitleText;
        if (subtitle != null) {
            subtitleText = ComponentFactory.createHiddenText(strings.translate(subtitle));
        } else {
            subtitleText = ComponentFactory.createVisibleText();
        }
        return SettingsItemViewModel.builder()
                .setIcon(ComponentFactory.createHiddenIcon(icon))
                .setNext(ComponentFactory.createHiddenIcon(Icon.ICN_CHEVRON_RIGHT))
                .setTitle(ComponentFactory.createHiddenText(strings.translate(title)))
                .setSubtitle(subtitleText)
                .setTap(tap)
                .build();
    }

    /**
     * On tap, runs the feedback flow in requestAccountDeletion.
     */
    private TapAction createFeedbackAction() {
        return new ButtonCallback<SettingsPresenter>(this) {
            @Override
            protected void onTap(SettingsPresenter target) {
                target.requestAccountDeletion();
            }
        };
    }

    private void loadPrivacyUrl() {
        remoteConfig.getString("privacy_policy_url", LinksParser.encode(WebLinks.getPrivacyLinks()).toString())
                .map(WebLinks.createLocaleMapper())
                .subscribe(new ParentObserver<Map<Locale, String>, SettingsPresenter>(getScheduler(), this) {
                    @Override
                    protected void onValueWithParent(Map<Locale, String> value, SettingsPresenter parent) {
                        parent.updatePrivacyLink(value);
                    }
                });
    }

    private TapAction createPrivacyAction(String url) {
        return createBrowserAction(url, ScreenName.BROWSER_PRIVACY_POLICY);
    }

    /**
     * The cast requires the factory to return an AccountSectionPresenter for AccountSection.class;
     * registering this presenter as its listener routes sign-up, login, account and deletion taps
     * to the on*Tapped methods here.
     */
    private void setupAccountSection() {
        AccountSectionPresenter router = (AccountSectionPresenter) routerFactory.create(AccountSection.class);
        router.setListener(this);
        setAccountSection(router);
    }

    /**
     * Same pattern as updateAboutLink, for the privacy item.
     */
    private void updatePrivacyLink(Map<Locale, String> value) {
        SettingsItem privacySection = this.privacySection;
        if (privacySection == null)
            return;
        SettingsItemViewModel item = (SettingsItemViewModel) privacySection;

        item.setTap(createPrivacyAction(value.get(preferences.getLocale())));
    }

    /**
     * Same pattern as updateAboutLink, for the terms item.
     */
    private void updateTermsLink(Map<Locale, String> value) {
        SettingsItem termsSection = this.termsSection;
        if (termsSection == null)
            return;
        SettingsItemViewModel item = (SettingsItemViewModel) termsSection;
        item.setTap(createTermsAction(value.get(preferences.getLocale())));
    }

    /**
     * Same pattern as updateAboutLink, for the workshop item.
     */
    private void updateWorkshopLink(Map<Locale, String> value) {
        SettingsItem workshopSection = this.workshopSection;
        if (workshopSection == null)
            return;
        SettingsItemViewModel item = (SettingsItemViewModel) workshopSection;
        item.setTap(createWorkshopAction(value.get(preferences.getLocale())));
    }

    /**
     * Each measurement value marks the matching button. Push-notification values, with repeats
     * dropped, set the row's toggle; the cast holds because createNotificationsToggle builds a
     * ToggleViewModel2, and the settings page must already be set.
     */
    private void observeSettings() {
        preferences.getMeasurementSystemObservable().subscribe(new ValidatedChildEvent<MeasurementSystem2, SettingsPresenter>(getScheduler(), this) {
            @Override
            protected void handleValidWithParent(MeasurementSystem2 measurementUnit, SettingsPresenter parent) {
                parent.updateMeasurementSelection(measurementUnit);
            }
        });

        preferences.getPushNotificationsObservable()
                .distinctUntilChanged()
                .subscribe(new ValidatedChildEvent<Boolean, SettingsPresenter>(getScheduler(), this) {
                    @Override
                    protected void handleValidWithParent(Boolean value, SettingsPresenter parent) {
                        ((ToggleViewModel2) parent.getSettingsPage().getNotificationSwitch().getToggle()).setIsOn(value);
                    }
                });
    }
}
