/*
 * Builds a new CameraPermissionPresenter on each get call. Its four collaborators are resolved
 * from the injector by class key with no annotation qualifiers and passed in constructor order:
 * context, permission manager, scheduler, tracker.
 */
package app.projectlist;

import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.provider.DependentProvider;
import app.di2.Injector;
import platform.AppContext;
import platform.PermissionManager;

public final class CameraPermissionPresenterProvider extends DependentProvider<CameraPermissionPresenter> {
  @Override
  public CameraPermissionPresenter get() {
    return new CameraPermissionPresenter(/* permissions */injector.resolve(Injector.keyOf(AppContext.class), AnnotationValues.empty()), /* permissionManager */injector.resolve(Injector.keyOf(PermissionManager.class), AnnotationValues.empty()), /* scheduler */injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()), /* tracker */injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()));
  }
}
