package app.projectlist;

import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.provider.DependentProvider;
import keys.TypeKeys;
import platform.AppContext;
import platform.PermissionManager;

public final class CameraPermissionPresenterProvider extends DependentProvider<CameraPermissionPresenter> {
  /**
   * Each call creates a new presenter. Dependencies are resolved by type with empty annotations
   * and passed in constructor order: permissions, permissionManager, scheduler, tracker.
   */
  @Override
  public CameraPermissionPresenter get() {
    return new CameraPermissionPresenter(/* permissions */injector.get(TypeKeys.keyOf(AppContext.class), AnnotationValues.empty()), /* permissionManager */injector.get(TypeKeys.keyOf(PermissionManager.class), AnnotationValues.empty()), /* scheduler */injector.get(TypeKeys.keyOf(EventSink.class), AnnotationValues.empty()), /* tracker */injector.get(TypeKeys.keyOf(AnalyticsTracker.class), AnnotationValues.empty()));
  }
}
