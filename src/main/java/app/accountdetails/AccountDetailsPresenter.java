/*
 * Presents the account details form. On receiving arguments it fills the screen's properties with
 * a toolbar, name, phone, profession, communications checkbox and loading toggle, then subscribes
 * to the authentication state. A logged-in user is stored as savedProfile and copied into the
 * fields; otherwise the view is sent to an empty link. The toolbar's check mark submits a user
 * built from the fields through the EmailAuthRepository. Back leaves at once when the fields still
 * match savedProfile and otherwise opens a confirmation dialog.
 */
package app.accountdetails;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.auth.AuthManager;
import app.auth.AuthenticationState;
import app.auth.EmailAuthRepository;
import app.content.EventSink;
import app.content.ToolbarModel;
import app.content.ViewCallbacks;
import app.events3.ValidatedChildEvent;
import app.events3.ValueConsumer;
import app.listeners.CommandListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.operation.SharedInstance;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.profile.UserType;
import app.ui.icon.Icon;
import app.ui3.CheckableCheckBox;
import app.ui3.ComponentFactory;
import app.ui3.ProfessionPicker;
import app.ui3.ResultStatus;
import app.user.User;
import app.user.UserImpl;
import app.util.lazy.LazyValue;

import app.action.ButtonCallback;
import app.action.TapAction;

import app.button.ButtonModel;

import app.input.ImeAction;
import app.input.InputType;

import net.soltezo.Route;

import viewmodel2.ArgumentsReceiver;

public class AccountDetailsPresenter extends AbstractAccountDetailsScreen implements ArgumentsReceiver<Route>, ViewCallbacks {

    private final AnalyticsTracker navigator;
    private final Localizer strings;
    private final AuthManager profileService;
    private final EmailAuthRepository profileSubmitter;
    private final EventSink scheduler;
    /**
     * Starts out holding null, so calls made before validate find no view and return early.
     */
    private LazyValue<AccountDetailsView> viewRef = new LazyValue<>(null);
    /**
     * The last user from a logged-in auth state; it is the base for building the edited user and
     * the reference for detecting edits.
     */
    private User savedProfile;
    private ProfessionPicker professionAdapter;

    public AccountDetailsPresenter(AnalyticsTracker analyticsTracker, Localizer localizer, AuthManager authManager, EmailAuthRepository viewCallbacks, EventSink eventSink) {
        this.navigator = analyticsTracker;
        this.strings = localizer;
        this.profileService = authManager;
        this.profileSubmitter = viewCallbacks;
        this.scheduler = eventSink;
    }

    @Override
    public void onBack() {
        // Only records a screen view for ACCOUNT_DETAILS; it does not navigate.
        navigator.trackView(ScreenName.ACCOUNT_DETAILS);
    }

    @Override
    public void setArguments(Route route) {
        // Created before the edit chain because the same picker is stored as the profession
        // selection and later read by buildProfile and written by populateFields.
        professionAdapter = new ProfessionPicker(strings);
        edit().setToolbar(createToolbar()).setProfessionSelection(professionAdapter).setFirstName(ComponentFactory.createInputItemDefault(strings.translate(LocalizationKey.ACCOUNT_DETAILS_FIRSTNAME), ImeAction.NEXT)).setLastName(ComponentFactory.createInputItemDefault(strings.translate(LocalizationKey.ACCOUNT_DETAILS_LASTNAME), ImeAction.NEXT)).setPhoneNumber(ComponentFactory.createInputItemWithType(strings.translate(LocalizationKey.ACCOUNT_DETAILS_PHONE_NUMBER), InputType.NUMBER, ImeAction.NEXT)).setAcceptCommunications(ComponentFactory.createLabelItem(strings.translate(LocalizationKey.SIGN_UP_ACCEPT_COMMUNICATIONS))).setLoadingIndicator(ComponentFactory.createToggleRow(true)).commit();
        // Subscribing only after commit means the field items already exist when a state reaches
        // handleProfileResult; the subscription is tied to the screen's event bus.
        profileService.observeAuthState().subscribe(new ValidatedChildEvent<AuthenticationState, AccountDetailsPresenter>(getEventBus(), this) {

            @Override
            protected void handleValidWithParent(AuthenticationState authenticationState, AccountDetailsPresenter accountDetailsPresenter) {
                accountDetailsPresenter.handleProfileResult(authenticationState);
            }
        });
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void setNavigator(Route route) {
        // Acts only on a route whose path segments include "confirmation" and that ParamReader
        // reads as a positive answer; it then records the cancel event and leaves through
        // showError.
        if (route.getPathSegments().contains("confirmation") && ParamReader.isPositiveAnswer(route)) {
            navigator.trackEvent(AnalyticsEvents.cancelAccountChanges());
            showError();
        }
    }

    @Override
    public boolean onBackPressed() {
        handleBackPress();
        return true;
    }

    @Override
    public void validate(AccountDetailsView accountDetailsView) {
        this.viewRef = new LazyValue<AccountDetailsView>(accountDetailsView);
    }

    private User buildProfile(User currentUser) {
        // Starts from currentUser so values not on the form are kept, then overwrites first name,
        // last name, mobile phone, user type and the marketing flag from the form items.
        return UserImpl.newBuilder(currentUser).withFirstName(getFirstName().getTextField().getText()).withLastName(getLastName().getTextField().getText()).withMobilePhone(getPhoneNumber().getTextField().getText()).withUserType(toAddressBuilder(professionAdapter.getSelectedProfession())).withReceiveMarketingEmails(getAcceptCommunications().isChecked()).build();
    }

    private void showError() {
        // Sends the view to an empty link when one is attached; this one path serves a failed auth
        // state, a confirmed cancel and a successful save.
        AccountDetailsView view = viewRef.get();
        if (view != null) {
            view.onShow(NavigationLinks.emptyLink());
        }
    }

    private static User.UserType toAddressBuilder(UserType profileType) {
        // A null profession, or one without a key, maps to null, so the built user then has no
        // user type.
        if (profileType != null && profileType.getKey() != null) {
            return UserImpl.UserTypeImpl.newBuilder().withCode(profileType.getKey()).build();
        }
        return null;
    }

    public static UserType toAddress(User.UserType userType) {
        // The reverse of toAddressBuilder: a null type or null code gives null, and populateFields
        // passes that null to the picker.
        if (userType == null || userType.getCode() == null) {
            return null;
        }
        return UserType.fromKey(userType.getCode());
    }

    // Leaves directly when nothing was edited, otherwise asks for confirmation first.
    private void handleBackPress() {
        AccountDetailsView view = viewRef.get();
        if (view == null) {
            return;
        }
        // Example: savedProfile has first name Ann, and every field still holds its loaded value;
        // the rebuilt user equals savedProfile, so the cancel event is tracked and the screen
        // leaves without asking.
        if (isUnchanged()) {
            navigator.trackEvent(AnalyticsEvents.cancelAccountChanges());
            view.onShow(NavigationLinks.emptyLink());
            return;
        }
        showConfirmationDialog(view);
    }

    private boolean isUnchanged() {
        User user = savedProfile;
        // This is false while no profile has loaded, so a back press before the auth state arrives
        // goes to the confirmation dialog rather than leaving.
        return user != null && buildProfile(user).equals(savedProfile);
    }

    private void submitProfile() {
        // Without a loaded profile there is no base user to build from, so the tap is ignored.
        if (savedProfile == null) {
            return;
        }
        // The loading toggle goes to false while the update runs; both result callbacks set it
        // back to true.
        ComponentFactory.setToggleChecked(getLoadingIndicator(), false);
        User newUser = buildProfile(savedProfile);
        // Results are delivered on the EventSink, and the subscription is tied to the screen's
        // event bus.
        profileSubmitter.updateUser(newUser).observeOn(scheduler).subscribeNextAndError(getEventBus(), createSubmitSuccessCallback(newUser), createSubmitErrorCallback());
    }

    private void handleProfileResult(AuthenticationState authenticationState) {
        User user = authenticationState.getUser();
        // Both conditions must hold; a logged-in state with a null user also falls through to
        // showError.
        if (authenticationState.getLoggedIn() && user != null) {
            savedProfile = user;
            populateFields(user);
            return;
        }
        showError();
    }

    private ValueConsumer<TaskError> createSubmitErrorCallback() {
        return new ValueConsumer<TaskError>() {

            @Override
            public void accept(TaskError taskError) {
                ComponentFactory.setToggleChecked(getLoadingIndicator(), true);
                // Assigned to CommandListener because the view type is one; onCommand shows an
                // ERROR result with the generic title and the account details error text.
                CommandListener commandListener = AccountDetailsPresenter.this.viewRef.get();
                if (commandListener != null) {
                    commandListener.onCommand(ResultStatus.ERROR, strings.translate(LocalizationKey.ERROR_GENERIC_TITLE), strings.translate(LocalizationKey.ACCOUNT_DETAILS_ERROR));
                }
            }
        };
    }

    private ValueConsumer<SharedInstance> createSubmitSuccessCallback(final User user) {
        return new ValueConsumer<SharedInstance>() {

            @Override
            public void accept(SharedInstance sharedInstance) {
                ComponentFactory.setToggleChecked(getLoadingIndicator(), true);
                // Tracks the user built before submitting, not a value returned by the update.
                navigator.trackEvent(AnalyticsEvents.saveAccount(user));
                showError();
            }
        };
    }

    private void populateFields(User user) {
        getFirstName().getTextField().updateText(user.getFirstName());
        getLastName().getTextField().updateText(user.getLastName());
        getPhoneNumber().getTextField().updateText(user.getMobilePhone());
        professionAdapter.setSelectedProfession(toAddress(user.getUserType()));
        ((CheckableCheckBox) getAcceptCommunications()).setIsChecked(user.isReceiveMarketingEmails());
    }

    private void showConfirmationDialog(AccountDetailsView view) {
        if (view == null) {
            return;
        }
        // Opens the confirmation dialog through onHide, with the confirmation message and the yes
        // and no labels.
        view.onHide(NavigationLinks.confirmationDialogLink(LocalizationKey.ACCOUNT_DETAILS_CONFIRMATION_MESSAGE, LocalizationKey.GENERIC_YES, LocalizationKey.GENERIC_NO));
    }

    private ButtonModel createBackAction() {
        // Builds the check mark button; its tap reaches submitProfile through invokeSubmit.
        return ComponentFactory.createButtonWithAction(Icon.ICN_CHECK_MARK, new ButtonCallback<AccountDetailsPresenter>(this) {

            @Override
            protected void onTap(AccountDetailsPresenter accountDetailsPresenter) {
                invokeSubmit(accountDetailsPresenter);
            }
        });
    }

    private ToolbarModel createToolbar() {
        // The header holds the translated title, a back button that runs handleBackPress and the
        // check mark submit button.
        return ComponentFactory.createHeader(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.NAVIGATION_ACCOUNT_DETAILS)), ComponentFactory.createBackButton(createBackHandler()), createBackAction());
    }

    private TapAction createBackHandler() {
        // The callback is built with this presenter and receives it in onTap, which routes to
        // handleBackPress through the static bridge.
        return new ButtonCallback<AccountDetailsPresenter>(this) {

            @Override
            protected void onTap(AccountDetailsPresenter accountDetailsPresenter) {
                invokeBackPress(accountDetailsPresenter);
            }
        };
    }

    /**
     * Static bridges give package code access to private fields and methods; the button callbacks
     * above use invokeBackPress and invokeSubmit.
     */
    static AnalyticsTracker getNavigator(AccountDetailsPresenter accountDetailsPresenter) {
        return accountDetailsPresenter.navigator;
    }

    static Localizer getStrings(AccountDetailsPresenter accountDetailsPresenter) {
        return accountDetailsPresenter.strings;
    }

    static LazyValue<AccountDetailsView> getViewRef(AccountDetailsPresenter accountDetailsPresenter) {
        return accountDetailsPresenter.viewRef;
    }

    static void invokeBackPress(AccountDetailsPresenter accountDetailsPresenter) {
        accountDetailsPresenter.handleBackPress();
    }

    static void invokeSubmit(AccountDetailsPresenter accountDetailsPresenter) {
        accountDetailsPresenter.submitProfile();
    }

    static void reportError(AccountDetailsPresenter accountDetailsPresenter) {
        accountDetailsPresenter.showError();
    }
}
