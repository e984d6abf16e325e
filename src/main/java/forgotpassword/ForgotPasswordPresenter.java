/*
 * Drives the forgot-password screen: it fills the model's properties, enables the reset button as
 * the email text changes, and sends a password-reset email request. setArguments has to run first,
 * since it sets the email field and button that every later step reads through the getters.
 * validate stores the view, and a back tap, a successful request or a failure reaches the view
 * only if one is stored. Requests go through the auth manager with results observed on the
 * injected EventSink, and the email field is disabled while one is pending.
 */
package forgotpassword;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.auth.AuthManager;
import app.content.EventSink;
import app.content.ViewCallbacks;
import app.events3.ValidatedChildEvent;
import app.events3.ValueConsumer;
import app.listeners.CommandListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.operation.SharedInstance;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.ui3.LoadingItemImpl;
import app.ui3.ResultStatus;
import app.util.lazy.LazyValue;
import app.input.TextKeys;
import app.input.InputType;
import app.input.ImeAction;
import app.action.ButtonCallback;
import app.action.TapAction;
import util.UrlUtils;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;

/**
 * Presenter implementation for {@link ForgotPasswordView}.
 */
public class ForgotPasswordPresenter extends AbstractForgotPasswordModel implements ArgumentsReceiver<Route>, ViewCallbacks {

	/**
	 * Starts holding null, so handlers that run before validate() find no view and return early.
	 */
	private LazyValue<ForgotPasswordView> viewRef = new LazyValue<>(null);

	private final AuthManager passwordResetService;
	private final AnalyticsTracker router;
	private final Localizer strings;
	private final EventSink scheduler;

	public ForgotPasswordPresenter(AnalyticsTracker router, Localizer strings, AuthManager passwordResetService, EventSink scheduler) {
		this.router = router;
		this.strings = strings;
		this.passwordResetService = passwordResetService;
		this.scheduler = scheduler;
	}

	@Override
	public void setArguments(Route navData) {
		// Builds the toolbar, texts, email field and reset button in one edit chain committed by
		// apply(); the email field's GO action and the button each get their own submit callback,
		// and both end in requestReset().
		edit().setToolbar(ComponentFactory.createHeader(
				ComponentFactory.createHiddenText(strings.translate(LocalizationKey.FORGOT_PASSWORD_TOOLBAR_TITLE)),
				ComponentFactory.createBackButton(createBackAction()),
				ComponentFactory.createDefaultButton()))
				.setTitle(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.FORGOT_PASSWORD_TITLE)))
				.setDescription(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.FORGOT_PASSWORD_DESCRIPTION)))
				.setEmailAddress(ComponentFactory.createTextInputItemWithAction(
						strings.translate(LocalizationKey.LOGIN_EMAIL_HINT),
						Icon.ICN_LOGIN_EMAIL,
						InputType.EMAIL,
						ImeAction.GO,
						createSubmitAction()
				))
				.setResetPasswordButton(ComponentFactory.createRowItem(strings.translate(LocalizationKey.FORGOT_PASSWORD_BUTTON_TITLE), false, createSubmitAction()))
				.apply();

		// Reads the email field set by the chain above, so it cannot run before apply().
		bindTextField();
	}

	@Override
	public void setNavigator(Route navigator) {}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Records the view; the tap and result handlers read it back through viewRef.
	 */
	@Override
	public void validate(ForgotPasswordView view) {
		viewRef = new LazyValue<>(view);
	}

	/**
	 * Only records an analytics screen view for this screen.
	 */
	@Override
	public void onBack() {
		router.trackView(ScreenName.FORGOT_PASSWORD);
	}

	@Override
	public void onDismiss() {}

	private void bindTextField() {
		// Every change to the email field's text calls submitEmail on the presenter, through a
		// subscription registered with the model's event dispatcher.
		getEmailAddress().getTextField().observe(TextKeys.TEXT)
				.subscribe(new ValidatedChildEvent<String, ForgotPasswordPresenter>(getEventDispatcher(), this) {
					@Override
					protected void handleValidWithParent(String s, ForgotPasswordPresenter parent) {
						parent.submitEmail();
					}
				});
	}

	/**
	 * Sends nothing: it enables the reset button when the current text passes isValidEmail and
	 * disables it otherwise. The cast requires the button to be a LoadingItemImpl, or it throws
	 * ClassCastException.
	 */
	private void submitEmail() {
		String email = getEmailAddress().getTextField().getText();
		((LoadingItemImpl) getResetPasswordButton()).setIsEnabled(UrlUtils.isValidEmail(email));
	}

	private TapAction createBackAction() {
		return new ButtonCallback<ForgotPasswordPresenter>(this) {
			@Override
			protected void onTap(ForgotPasswordPresenter presenter) {
				// A back tap passes an empty link to view.onShow; with no view stored it does
				// nothing.
				ForgotPasswordView view = presenter.viewRef.get();

				if (view == null) {
					return;
				}

				view.onShow(NavigationLinks.emptyLink());
			}
		};
	}

	private TapAction createSubmitAction() {
		return new ButtonCallback<ForgotPasswordPresenter>(this) {
			@Override
			protected void onTap(ForgotPasswordPresenter presenter) {
				presenter.requestReset();
			}
		};
	}

	private void requestReset() {
		String email = getEmailAddress().getTextField().getText();

		// A null or invalid email stops the request here.
		if (email == null || !UrlUtils.isValidEmail(email)) {
			return;
		}

		// The form is locked before the call, and each result handler unlocks it before checking
		// the view, so a missing view cannot leave it locked.
		showLoading(true);

		// Success and error handlers run on the injected scheduler.
		passwordResetService
				.requestPasswordEmail(email)
				.observeOn(scheduler)
				.onSuccess(createSuccessHandler())
				.onError(createErrorHandler());
	}

	private ValueConsumer<SharedInstance> createSuccessHandler() {
		return new ValueConsumer<SharedInstance>() {
			@Override
			public void accept(SharedInstance result) {
				// On success: record the analytics event, unlock the form, then pass an empty link
				// to view.onShow.
				router.trackEvent(AnalyticsEvents.resetPassword());
				showLoading(false);

				ForgotPasswordView view = viewRef.get();

				if (view == null) {
					return;
				}

				view.onShow(NavigationLinks.emptyLink());
			}
		};
	}

	private ValueConsumer<TaskError> createErrorHandler() {
		return new ValueConsumer<TaskError>() {
			@Override
			public void accept(TaskError error) {
				// Every error shows the same generic title and message; the TaskError itself is
				// not read.
				showLoading(false);

				CommandListener view = viewRef.get();

				if (view == null) {
					return;
				}

				view.onCommand(
						ResultStatus.ERROR,
						strings.translate(LocalizationKey.ERROR_GENERIC_TITLE),
						strings.translate(LocalizationKey.GENERIC_UNKNOWN_ERROR)
				);
			}
		};
	}

	private void showLoading(boolean loading) {
		// The two flags are opposite: the email field gets !loading while the button's row chevron
		// gets loading itself, so showLoading(true) gives field false and chevron true.
		ComponentFactory.setFieldEnabled(getEmailAddress().getTextField(), !loading);
		ComponentFactory.setRowChevronEnabled(getResetPasswordButton(), loading);
	}

}
