package forgotpassword;

import app.analytics.AnalyticsTracker;
import app.auth.AuthManager;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import annotation.AnnotationValues;
import injection.Injector;

/**
 * Creates {@link ForgotPasswordPresenter} instances with their dependencies.
 */
public final class ForgotPasswordPresenterProvider extends DependentProvider<ForgotPasswordPresenter> {

	@Override
	public ForgotPasswordPresenter get() {
		// A new presenter is built on every call. Argument order must match the constructor:
		// tracker, localizer, auth manager, event sink. Each is resolved with default annotation
		// values.
		return new ForgotPasswordPresenter(
				injector.getInstance(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.createDefaultAnnotationValues()),
				injector.getInstance(Injector.keyOf(Localizer.class), AnnotationValues.createDefaultAnnotationValues()),
				injector.getInstance(Injector.keyOf(AuthManager.class), AnnotationValues.createDefaultAnnotationValues()),
				injector.getInstance(Injector.keyOf(EventSink.class), AnnotationValues.createDefaultAnnotationValues())

		);
	}

}
