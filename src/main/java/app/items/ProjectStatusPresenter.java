package app.items;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.content.EventSink;
import app.content.ToolbarModel;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.estimate.Estimate;
import app.estimate.Estimate.EstimateStatus;
import app.events3.StateData;
import app.faq.FaqRepository;
import filter.ActivePredicate;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import com.annimon.stream.Stream;
import app.task.TaskFactory;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;
import util.UrlUtils;
import app.util.lazy.LazyValue;

import net.soltezo.Route;

import viewmodel2.ArgumentsReceiver;

/**
 * Loads a project and lists every visible status, with a check mark on the current one. It saves
 * whichever status the user taps.
 */
public class ProjectStatusPresenter
extends ProjectStatusScreenBase
implements ViewCallbacks,
ArgumentsReceiver<Route> {
    private final FaqRepository projectRepository;
    private final AnalyticsTracker navigator;
    private final Localizer localizer;
    private final TaskFactory statusLoader;
    /**
     * Starts empty, so view commands are dropped until validate supplies a view.
     */
    private LazyValue<ProjectStatusView> viewRef = new LazyValue<ProjectStatusView>(null);
    private final EventSink scheduler;
    private EstimateStatus currentStatus;

    public ProjectStatusPresenter(AnalyticsTracker navigator, FaqRepository projectRepository, Localizer localizer, TaskFactory statusLoader, EventSink scheduler) {
        this.navigator = navigator;
        this.projectRepository = projectRepository;
        this.localizer = localizer;
        this.statusLoader = statusLoader;
        this.scheduler = scheduler;
    }

    private ToolbarModel buildToolbar() {
        String title = this.localizer.translate(LocalizationKey.ROOM_PROJECT_DETAILS_STATUS_TITLE);
        // The back button only re-shows the view. It does not leave the screen.
        return ComponentFactory.createHeader(ComponentFactory.createHiddenText(title), ComponentFactory.createBackButton(() -> this.showRefreshed()), ComponentFactory.createDefaultButton());
    }

    private ProjectStatusItem createStatusItem(EstimateStatus status, Estimate estimate) {
        // Each row captures its own status and estimate, so a tap saves that status on the
        // estimate the list was built from.
        return new ProjectStatusRowItem(status, this.localizer, status == this.currentStatus ? Icon.ICN_CHECK_MARK : null, () -> this.onStatusClicked(status, estimate));
    }

    private void applyProjectStatus(Estimate project) {
        if (project == null) {
            return;
        }
        // Only the first load sets currentStatus. Later loads keep the last saved value, so the
        // check mark follows the user's choices.
        if (this.currentStatus == null) {
            this.currentStatus = project.getStatus();
        }
        this.setProjectStatuses(this.createItemList(project));
    }

    private void showLoadError() {
        ProjectStatusView view = this.viewRef.get();
        if (view == null) {
            return;
        }
        view.onCommand(ResultStatus.ERROR, this.localizer.translate(LocalizationKey.GENERIC_ERROR_MESSAGE), this.localizer.translate(LocalizationKey.ROOM_PROJECT_STATUS_LOAD_ERROR));
    }

    /**
     * IN_PROGRESS_INTERNAL is never listed. Its label is the same as IN_PROGRESS.
     */
    private static boolean isVisibleStatus(EstimateStatus status) {
        return status != EstimateStatus.IN_PROGRESS_INTERNAL;
    }

    private ProjectStatusItem createItem(Estimate project, EstimateStatus status) {
        return this.createStatusItem(status, project);
    }

    private void changeStatus(EstimateStatus newStatus, Estimate estimate) {
        this.updateStatus(estimate, newStatus);
    }

    private void onStatusClicked(EstimateStatus newStatus, Estimate project) {
        this.changeStatus(newStatus, project);
    }

    private void handleLoadResult(StateData response) {
        if (response.isSuccess()) {
            this.applyProjectStatus((Estimate) response.getData());
        } else {
            this.showLoadError();
        }
    }

    /**
     * The save runs on withStatus's result. currentStatus changes only on success, so a failed
     * save keeps the old check mark.
     */
    private void updateStatus(Estimate estimate, EstimateStatus newStatus) {
        Estimate updated = estimate.withStatus(newStatus);
        this.statusLoader.markCompleted(updated, this.getEventSource()).observeOn(this.scheduler).onSuccess(project -> this.onStatusUpdated(newStatus, project)).onError(error -> this.onUpdateError(error));
    }

    private void onStatusUpdated(EstimateStatus newStatus, Estimate updated) {
        this.navigator.trackEvent(AnalyticsEvents.selectStatus(newStatus));
        // Set before rebuilding the list so that the new status gets the check mark.
        this.currentStatus = newStatus;
        this.setProjectStatuses(this.createItemList(updated));
        this.notifyRefresh();
    }

    private void onUpdateError(TaskError e) {
        this.showSaveError();
    }

    private void showSaveError() {
        ProjectStatusView view = this.viewRef.get();
        if (view == null) {
            return;
        }
        view.onCommand(ResultStatus.ERROR, this.localizer.translate(LocalizationKey.GENERIC_ERROR_MESSAGE), this.localizer.translate(LocalizationKey.ROOM_PROJECT_STATUS_SAVE_ERROR));
    }

    private void notifyRefresh() {
        ProjectStatusView view = this.viewRef.get();
        if (view == null) {
            return;
        }
        view.onShow(NavigationLinks.emptyLink());
    }

    private void loadProject(String projectId) {
        // The stream is filtered, moved to the scheduler and serialized before handleLoadResult
        // runs. Its subscription goes through this screen's event source.
        this.projectRepository.getProject(projectId).observe().filter(new ActivePredicate()).observeOn(this.scheduler).serialize().subscribeWithNext(this.getEventSource(), response -> this.handleLoadResult(response));
    }

    private void showRefreshed() {
        ProjectStatusView view = this.viewRef.get();
        if (view == null) {
            return;
        }
        view.onShow(NavigationLinks.emptyLink());
    }

    private ProjectStatusList createItemList(Estimate project) {
        // Rows follow EstimateStatus declaration order, skipping IN_PROGRESS_INTERNAL.
        return ProjectStatusListImpl.builder().setItemList(Stream.of(EstimateStatus.values()).filter(status -> ProjectStatusPresenter.isVisibleStatus(status)).map(status -> this.createItem(project, status)).toList()).build();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setNavigator(Route arguments) {
    }

    @Override
    public void onBack() {
        // A back event is recorded as a view of PROJECT_STATUS.
        this.navigator.trackView(ScreenName.PROJECT_STATUS);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void validate(ProjectStatusView view) {
        // Replaces the view reference. Every view command looks it up at call time.
        this.viewRef = new LazyValue<ProjectStatusView>(view);
    }

    @Override
    public void setArguments(Route arguments) {
        // Binding happens before the id check, so a route without projectId is still bound.
        ViewBinder.bind(this);
        String projectId = arguments.getParam("projectId");
        // Without a projectId, neither the toolbar nor the project data is set.
        if (UrlUtils.isEmpty(projectId)) {
            return;
        }
        this.builder().setToolbar(this.buildToolbar()).apply();
        this.loadProject(projectId);
    }
}
