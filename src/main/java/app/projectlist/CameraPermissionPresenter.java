/*
 * Decides what the project list does when the camera flow is requested. closeView takes one
 * Boolean from the context's reduced-motion observable and passes it to handleCameraResult on
 * scheduler. A false value shows an error dialog. A true value opens the camera view, shows a
 * settings dialog, or starts a permission prompt and waits for its answer in
 * requestCameraPermission. Every path reads the listener from viewRef and does nothing until
 * setListener has supplied one. Asynchronous handlers are given the subscriptions group together
 * with this presenter.
 */
package app.projectlist;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.content.EventSink;
import app.events3.ValidatedChildEvent;
import app.navigation.NavigationLinks;
import app.platform.LocalizationKey;
import app.ui.icon.Icon;
import app.util.lazy.LazyValue;
import com.dralanor.scratch.core.event.CancellableGroup;
import net.soltezo.Route;
import platform.AppContext;
import platform.PermissionManager;
import platform.PermissionStatus;
import platform.PermissionType;

public class CameraPermissionPresenter implements ProjectListNavigator {

  private final AppContext permissions;

  private final PermissionManager permissionManager;

  private final EventSink scheduler;

  private final AnalyticsTracker tracker;

  /**
   * Wraps null until setListener is called, so each entry point checks for a null listener and
   * returns early.
   */
  private LazyValue<ProjectListNavigator.Listener> viewRef = new LazyValue<>(null);

  private final CancellableGroup subscriptions = new CancellableGroup();

  CameraPermissionPresenter(AppContext permissions, PermissionManager permissionManager, EventSink scheduler, AnalyticsTracker tracker) {
    this.permissions = permissions;
    this.permissionManager = permissionManager;
    this.scheduler = scheduler;
    this.tracker = tracker;
  }

  private void requestCameraPermission() {
    // The answer handler below uses this captured listener, not viewRef, so a later setListener
    // does not redirect an answer that is still pending.
    ProjectListNavigator.Listener view = viewRef.get();
    if(view == null) {
      return;
    }
    // The status the prompt answers is read once (the one replayed at subscription is skipped), and the result is handled on scheduler. Only
    // AUTHORIZED tracks the event and opens the camera view; any other status is ignored here.
    permissionManager.getPermissionStatusObservable(PermissionType.CAMERA).skip(1).first().serialize().observeOn(scheduler).subscribe(new ValidatedChildEvent<PermissionStatus, CameraPermissionPresenter>(subscriptions, this) {
      @Override
      protected void handleValidWithParent(PermissionStatus value, CameraPermissionPresenter parent) {
        if(value == PermissionStatus.AUTHORIZED) {
          parent.tracker.trackEvent(AnalyticsEvents.arPlanOpened(true));
          view.onCameraPermissionsGranted();
        }
      }
    });
    // Called only after the subscription is in place, so a status change caused by the prompt
    // cannot arrive before anything is listening.
    view.onCameraPermissionsRequired();
  }

  private void handleCameraResult(Boolean permissionGranted) {
    ProjectListNavigator.Listener view = viewRef.get();
    if(view == null) {
      return;
    }
    if(permissionGranted) {
      // NOT_DETERMINED starts the prompt, AUTHORIZED opens the camera view, and any other status
      // shows the settings dialog link. The status is queried again for the second check rather
      // than stored.
      if(permissionManager.getPermissionStatus(PermissionType.CAMERA) == PermissionStatus.NOT_DETERMINED) {
        requestCameraPermission();
      } else {
        if(permissionManager.getPermissionStatus(PermissionType.CAMERA) == PermissionStatus.AUTHORIZED) {
          view.onCameraPermissionsGranted();
        } else {
          view.onDialogShown(NavigationLinks.settingsNavigationDialogLink(PermissionType.CAMERA));
        }
      }
    } else {
      // A false value records the AR_UNSUPPORTED screen and hands the view an error dialog route
      // tagged with a dialogId parameter.
      tracker.trackView(ScreenName.AR_UNSUPPORTED);
      Route route = NavigationLinks.errorDialogLink(Icon.ICN_AR, LocalizationKey.ROOM_MEASUREMENTS_CREATE_PLAN_MANUALLY, LocalizationKey.ROOM_MEASUREMENTS_CANT_USE_AR);
      route.addParam("dialogId", "AR_UNSUPPORTED_DIALOG_ID");
      view.onDialogDismissed(route);
    }
  }

  @Override
  public void closeView() {
    // Only the first emitted value is used, and it is handled on scheduler.
    permissions.getReducedMotionObservable().first().observeOn(scheduler).subscribe(new ValidatedChildEvent<Boolean, CameraPermissionPresenter>(subscriptions, this) {
      @Override
      protected void handleValidWithParent(Boolean value, CameraPermissionPresenter parent) {
        parent.handleCameraResult(value);
      }
    });
  }

  @Override
  public void setListener(ProjectListNavigator.Listener value) {
    // Replaces the holder instead of changing it, so handlers that already captured the old
    // listener keep using it.
    viewRef = new LazyValue<>(value);
  }
}
