/*
 * Builds a new ForgotPasswordPresenter on every get(), resolving its four dependencies from the
 * inherited injector with no annotation qualifiers.
 */
package forgotpassword;

import app.analytics.AnalyticsTracker;
import app.auth.AuthManager;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import annotation.AnnotationValues;
import app.di2.Injector;

/**
 * Creates {@link ForgotPasswordPresenter} instances with their dependencies.
 */
public final class ForgotPasswordPresenterProvider extends DependentProvider<ForgotPasswordPresenter> {

	@Override
	public ForgotPasswordPresenter get() {
		// Arguments follow the constructor's parameter order: tracker, localizer, auth manager,
		// event sink.
		return new ForgotPasswordPresenter(
				injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(AuthManager.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty())

		);
	}

}
