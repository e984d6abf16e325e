/*
 * Fills an account settings section whose rows depend on the sign-in state. The constructor writes
 * the signed-out layout, then subscribes to AuthManager's auth-state stream under this item's
 * event group. On each state it replaces all three rows with the signed-in or signed-out set. Row
 * taps go through ButtonCallback to static handlers, which call the private request methods.
 * Logout goes directly to AuthManager, and the other taps go to an optional Listener.
 */
package app.account;

import app.action.ButtonCallback;
import app.action.NoOpTapAction;
import app.auth.AuthManager;
import app.auth.AuthenticationState;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.settings2.SettingsItem;
import app.settings2.SettingsItemViewModel;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.user.User;
import app.util.lazy.LazyValue;

public class AccountSectionPresenter extends AccountSectionItem {
    private final AuthManager accountService;
    private final Localizer stringProvider;
    /**
     * Starts as a LazyValue of null, so taps before setListener reach no listener and are dropped
     * by the null checks.
     */
    private LazyValue<Listener> listener = new LazyValue<Listener>(null);

    public AccountSectionPresenter(
        Localizer stringProvider,
        AuthManager accountService
    ) {
        // Both fields must be assigned before the builder chain below, because the create methods
        // read stringProvider.
        this.stringProvider = stringProvider;
        this.accountService = accountService;

        // Initial signed-out layout, committed with one apply(): uppercased translated header,
        // signup row, login row, and the hidden no-op row from createConnectionItem in the
        // delete-account slot.
        this.builder()
            .setHeader(ComponentFactory.createHiddenText(stringProvider.translate(LocalizationKey.SETTINGS_ACCOUNT_SECTION_HEADER).toUpperCase()))
            .setUserAccountItem(createSignupItem())
            .setConnectionItem(createLoginItem())
            .setDeleteAccountItem(createConnectionItem())
            .apply();

        // Parenting the subscription to getEventStream() ties its lifetime to this item's event
        // group; each emitted state goes to onStateChanged with this presenter.
        accountService.observeAuthState()
            .subscribeWithParent(this.getEventStream(), this, AccountSectionPresenter::onStateChanged);
    }

    /**
     * Signed-in user row. Its title is the user's name, or empty text when the state has no user,
     * and a tap asks the listener for account details.
     */
    private SettingsItem createUserAccountItem(AuthenticationState state) {
        User user = state.getUser();
        return SettingsItemViewModel.builder()
            .setTitle(ComponentFactory.createHiddenText(user == null ? "" : user.getName()))
            .setSubtitle(ComponentFactory.createVisibleText())
            .setNext(ComponentFactory.createHiddenIcon(Icon.ICN_CHEVRON_RIGHT))
            .setIcon(ComponentFactory.createHiddenIcon(Icon.ICN_USER))
            .setTap(new ButtonCallback<AccountSectionPresenter>(this) {
                @Override
                protected void onTap(AccountSectionPresenter actionTable) {
                    AccountSectionPresenter.onUserAccountTapped(actionTable);
                }
            })
            .setSubtitle(ComponentFactory.createVisibleText())
            .build();
    }

    private SettingsItem createSignupItem() {
        return SettingsItemViewModel.builder()
            .setTitle(ComponentFactory.createHiddenText(stringProvider.translate(LocalizationKey.SETTINGS_ACCOUNT_SIGNUP)))
            .setSubtitle(ComponentFactory.createVisibleText())
            .setNext(ComponentFactory.createHiddenIcon(Icon.ICN_CHEVRON_RIGHT))
            .setIcon(ComponentFactory.createHiddenIcon(Icon.ICN_USER_PLUS))
            .setTap(new ButtonCallback<AccountSectionPresenter>(this) {
                @Override
                protected void onTap(AccountSectionPresenter actionTable) {
                    AccountSectionPresenter.onSignupTapped(actionTable);
                }
            })
            .setSubtitle(ComponentFactory.createVisibleText())
            .build();
    }

    static void onDeleteAccountTapped(AccountSectionPresenter actionTable) {
        actionTable.requestDeleteAccount();
    }

    static void onLoginTapped(AccountSectionPresenter actionTable) {
        actionTable.requestLogin();
    }

    /**
     * Static so that the subscription can pass the presenter explicitly rather than capture it.
     */
    private static void onStateChanged(AuthenticationState authenticationState, AccountSectionPresenter actionTable) {
        actionTable.updateItems(authenticationState);
    }

    static void onUserAccountTapped(AccountSectionPresenter actionTable) {
        actionTable.requestUserAccountDetails();
    }

    /**
     * Always replaces all three rows with freshly built items, so every state change sends a
     * change for each row, even when the logged-in flag did not change. Signed in gives user,
     * logout and delete rows; signed out gives signup, login and the hidden placeholder.
     */
    private void updateItems(AuthenticationState state) {
        if (state.getLoggedIn()) {
            this.setUserAccountItem(createUserAccountItem(state));
            this.setConnectionItem(createLogoutItem());
            this.setDeleteAccountItem(createDeleteAccountItem());
        } else {
            this.setUserAccountItem(createSignupItem());
            this.setConnectionItem(createLoginItem());
            this.setDeleteAccountItem(createConnectionItem());
        }
    }

    /**
     * Like the other listener request methods, it reads the current listener and does nothing when
     * none is set.
     */
    private void requestDeleteAccount() {
        Listener listener = this.listener.get();

        if (listener != null) {
            listener.onDeleteAccountTapped();
        }
    }

    private void requestLogin() {
        Listener listener = this.listener.get();

        if (listener != null) {
            listener.onLoginTapped();
        }
    }

    static void onSignupTapped(AccountSectionPresenter actionTable) {
        actionTable.requestSignup();
    }

    /**
     * The only tap handled without the listener: it logs out through AuthManager, and the next
     * auth state emitted is what swaps the rows.
     */
    private void requestLogout() {
        accountService.logOut();
    }

    private SettingsItem createDeleteAccountItem() {
        return SettingsItemViewModel.builder()
            .setSubtitle(ComponentFactory.createVisibleText())
            .setTitle(ComponentFactory.createHiddenText(stringProvider.translate(LocalizationKey.SETTINGS_ACCOUNT_DELETE)))
            .setNext(ComponentFactory.createVisibleIcon())
            .setIcon(ComponentFactory.createHiddenIcon(Icon.ICN_TRASH))
            .setTap(new ButtonCallback<AccountSectionPresenter>(this) {
                @Override
                protected void onTap(AccountSectionPresenter actionTable) {
                    AccountSectionPresenter.onDeleteAccountTapped(actionTable);
                }
            })
            .build();
    }

    private void requestUserAccountDetails() {
        Listener listener = this.listener.get();

        if (listener != null) {
            listener.onUserAccountTapped();
        }
    }

    private void requestSignup() {
        Listener listener = this.listener.get();

        if (listener != null) {
            listener.onSignupTapped();
        }
    }

    /**
     * Placeholder row, hidden, with empty visible text and icons and a no-op tap, used to fill the
     * delete-account slot while signed out.
     */
    private SettingsItem createConnectionItem() {
        return SettingsItemViewModel.builder()
            .setHidden(Boolean.TRUE)
            .setSubtitle(ComponentFactory.createVisibleText())
            .setTitle(ComponentFactory.createVisibleText())
            .setNext(ComponentFactory.createVisibleIcon())
            .setIcon(ComponentFactory.createVisibleIcon())
            .setTap(new NoOpTapAction())
            .build();
    }

    private SettingsItem createLoginItem() {
        return SettingsItemViewModel.builder()
            .setTitle(ComponentFactory.createHiddenText(stringProvider.translate(LocalizationKey.SETTINGS_ACCOUNT_LOGIN)))
            .setNext(ComponentFactory.createHiddenIcon(Icon.ICN_CHEVRON_RIGHT))
            .setIcon(ComponentFactory.createHiddenIcon(Icon.ICN_LOGIN))
            .setTap(new ButtonCallback<AccountSectionPresenter>(this) {
                @Override
                protected void onTap(AccountSectionPresenter actionTable) {
                    AccountSectionPresenter.onLoginTapped(actionTable);
                }
            })
            .setSubtitle(ComponentFactory.createVisibleText())
            .build();
    }

    private SettingsItem createLogoutItem() {
        return SettingsItemViewModel.builder()
            .setTitle(ComponentFactory.createHiddenText(stringProvider.translate(LocalizationKey.SETTINGS_ACCOUNT_LOGOUT)))
            .setNext(ComponentFactory.createVisibleIcon())
            .setIcon(ComponentFactory.createHiddenIcon(Icon.ICN_LOGOUT))
            .setTap(new ButtonCallback<AccountSectionPresenter>(this) {
                @Override
                protected void onTap(AccountSectionPresenter actionTable) {
                    AccountSectionPresenter.requestLogoutTapped(actionTable);
                }
            })
            .setSubtitle(ComponentFactory.createVisibleText())
            .build();
    }

    static void requestLogoutTapped(AccountSectionPresenter actionTable) {
        actionTable.requestLogout();
    }


    /**
     * Replaces the holder, so only the last listener set receives taps.
     */
    public void setListener(Listener listener) {
        this.listener = new LazyValue<>(listener);
    }

    /**
     * Receives taps on rows that this presenter does not handle itself; logout is not part of it.
     */
    public interface Listener {
        void onLoginTapped();

        void onSignupTapped();
        void onDeleteAccountTapped();

        void onUserAccountTapped();
    }
}
