/*
 * Drives the project photos screen: it sets up the toolbar, add button and an empty photo list
 * from the route, reads the project's photos from the repository and maps them into tappable list
 * items, and adds newly picked photos by saving an updated project and redrawing from the saved
 * result. Camera and library choices arrive as route parameters and pass through permission checks
 * before the view opens a picker. setArguments must run first, since it supplies the projectId
 * that showPhotos and onBack read, and validate must supply the view, because every view action is
 * skipped while none is set.
 */
package project.photos;

import com.annimon.stream.Stream;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.content.EventSink;
import app.content.ParentedResultObservable;
import app.content.ToolbarModel;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import app.estimate.Estimate;
import app.estimate.PhotoSource;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.listeners.LifecycleListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.operation.ParentedRunnable;
import app.platform.LocalizationKey;
import app.roomdetails.photos.PhotoItem;
import app.roomdetails.photos.PhotoItemImpl;
import app.storage2.FilePathFactory;
import app.task.TaskFactory;
import app.ui3.ComponentFactory;
import app.ui.icon.Icon;
import app.util.lazy.LazyValue;

import filter.ActivePredicate;

import app.action.ButtonCallback;
import app.action.TapAction;

import app.button.ButtonModel;

import net.soltezo.Route;

import util.Lists;

import app.faq.FaqRepository;

import platform.PermissionManager;
import platform.PermissionStatus;
import platform.PermissionType;

import app.storage.LocalStorage;

import viewmodel2.ArgumentsReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProjectPhotosPresenter extends AbstractProjectPhotosScreen implements ArgumentsReceiver<Route>, ViewCallbacks {

    /**
     * Starts empty, so view callbacks that arrive before validate return without acting.
     */
    private LazyValue<ProjectPhotosView> viewRef = new LazyValue<>(null);
    private final FaqRepository projectRepository;
    private final EventSink scheduler;
    private final Localizer resources;
    private final TaskFactory projectUpdater;
    private final PermissionManager permissions;
    private final AnalyticsTracker analytics;
    private final LocalStorage mediaPicker;
    /**
     * Set by setArguments from the projectId route parameter; null until then.
     */
    private String projectId;
    private final FilePathFactory photoIdSource;

    public ProjectPhotosPresenter(FaqRepository projectRepository, EventSink scheduler, Localizer resources, TaskFactory projectUpdater, PermissionManager permissions, AnalyticsTracker analytics, LocalStorage mediaPicker, FilePathFactory photoIdSource) {
        super();
        this.projectRepository = projectRepository;
        this.scheduler = scheduler;
        this.resources = resources;
        this.projectUpdater = projectUpdater;
        this.permissions = permissions;
        this.analytics = analytics;
        this.mediaPicker = mediaPicker;
        this.photoIdSource = photoIdSource;
    }

    @Override
    public void showPhotos(List<PhotoSource> pPhotos) {
        // Without a project id there is nothing to add to, so the call is ignored and no analytics
        // event is sent.
        if (projectId == null) {
            return;
        }
        final List<PhotoSource> photos = pPhotos;
        // Submits to the scheduler a task that calls notifyPhotosChanged with this presenter as
        // parent, separate from the repository load below.
        scheduler.submit2(new ParentedRunnable<ProjectPhotosPresenter>(this) {
            @Override
            protected void onParentAvailable(ProjectPhotosPresenter parent) {
                parent.notifyPhotosChanged();
            }
        });
        // Waits for the first project state that passes ActivePredicate, then on the scheduler
        // prepends the photos and saves the result.
        projectRepository.getProject(projectId)
            .observe()
            .filter(new ActivePredicate())
            .first()
            .observeOn(scheduler)
            .subscribe(createAddPhotosObserver(photos));
        // Logs the number of photos passed in, e.g. 3 for three picked images, before the save
        // completes.
        analytics.trackEvent(AnalyticsEvents.uploadPhoto(photos.size()));
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setNavigator(Route _pathParams) {
        // Route parameters pick one of two branches: itemPickerKey is matched against the camera
        // and library constant names, and only when it is absent is a settings-dialog confirmation
        // checked; a key matching neither name does nothing.
        String itemPickerKey = _pathParams.getParam("itemPickerKey");
        String dialogId = _pathParams.getParam("dialogId");
        if (itemPickerKey != null) {
            if (itemPickerKey.equals(LocalizationKey.PHOTO_OPTIONS_PICKER_CAMERA.name())) {
                handleCameraPicker();
            } else if (itemPickerKey.equals(LocalizationKey.PHOTO_OPTIONS_PICKER_LIBRARY.name())) {
                handleLibraryPicker();
            }
        } else if ("NAVIGATE_TO_SETTINGS_DIALOG_ID".equals(dialogId) &&
                _pathParams.getPathSegments().contains("confirmation")) {
            // Reached only when the dialog id matches and the path holds a confirmation segment.
            navigateToSettingsIfNeeded(_pathParams);
        }
    }

    @Override
    public void onBack() {
        analytics.trackView(ScreenName.PROJECT_PHOTO_LIST);
        // Reloads the list from the repository with the project id from setArguments.
        loadProjectPhotos(projectId, createPhotosObserver());
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void validate(ProjectPhotosView view) {
        // Replaces the empty holder so later view lookups find this view.
        viewRef = new LazyValue<ProjectPhotosView>(view);
    }

    @Override
    public final void setArguments(Route _pathParams) {
        ViewBinder.bind(this);
        setToolbar(createTitleToolbar(resources.translate(LocalizationKey.ROOM_PROJECT_DETAILS_PHOTOS_TITLE)));
        setAddPhotoButton(createAddPhotoButton());
        // The list starts empty, so nothing is shown until onBack or a save calls refreshPhotos.
        setItems(Collections.emptyList());
        this.projectId = _pathParams.getParam("projectId");
    }

    /**
     * The tap opens photo options through a link built from the project id and the photo's
     * position in the project's full photo list.
     */
    private TapAction createRemovePhotoListener(final int pPosition) {
        return new ButtonCallback<ProjectPhotosPresenter>(this) {
            @Override
            protected void onTap(ProjectPhotosPresenter parent) {
                ProjectPhotosView view = parent.viewRef.get();
                if (view == null) return;

                view.showPhotoOptions(NavigationLinks.projectPhotoLink(projectId, pPosition));
            }
        };
    }

    private ButtonModel createAddPhotoButton() {
        // Tapping shows a dialog for an empty link, and does nothing while no view is set.
        ButtonCallback cb = new ButtonCallback<ProjectPhotosPresenter>(this) {

            @Override
            protected void onTap(ProjectPhotosPresenter parent) {
                ProjectPhotosView view = parent.viewRef.get();
                if (view == null) return;
                Route link = NavigationLinks.emptyLink();
                view.showDialog(link);
            }
        };
        return ComponentFactory.createVisibilityButton(Icon.ICN_ADD, cb, false);
    }

    private boolean isPhotoAddable(PhotoSource pPhotoSource) {
        // Photos that fail PhotoSource.matches with the file path factory and local storage are
        // left out of the list by refreshPhotos.
        return pPhotoSource.matches(photoIdSource, mediaPicker);
    }

    private ToolbarModel createTitleToolbar(String pTitle) {
        // The back button in the header closes the screen through createEmptyListener.
        return ComponentFactory.createHeader(
                ComponentFactory.createHiddenText(pTitle),
                ComponentFactory.createBackButton(createEmptyListener()),
                ComponentFactory.createDefaultButton()
        );
    }

    /**
     * Called from the task showPhotos submits, and asks the view to open the camera picker.
     */
    private void notifyPhotosChanged() {
        ProjectPhotosView view = viewRef.get();
        if (view == null) return;
        view.openCameraPicker();
    }

    /**
     * indexOf gives the position in the full, unfiltered list, so with photos [A, B, C] where B is
     * filtered out, C still carries index 2; equal photos share the first index.
     */
    private PhotoItem createPhotoItem(final List<PhotoSource> pPhotos, PhotoSource pPhoto) {
        return PhotoItemImpl.builder()
            .withImage(ComponentFactory.createLocalImage(pPhoto.getFilePath()))
            .withTapAction(createRemovePhotoListener(pPhotos.indexOf(pPhoto)))
            .build();
    }

    private TapAction createEmptyListener() {
        return new ButtonCallback<ProjectPhotosPresenter>(this) {
            @Override
            protected void onTap(ProjectPhotosPresenter parent) {
                parent.closeScreen();
            }
        };
    }

    /**
     * Works on a copy so the project's own list is not modified, then saves a project with the new
     * list and redraws from what the save returns, not from the local copy.
     */
    private void addPhotosToProject(Estimate pProject, List<PhotoSource> pPhotos) {
        if (pProject == null) return;

        final List<PhotoSource> oldPhotos = pProject.getOptionsList();
        final List<PhotoSource> newPhotos = new ArrayList<>(oldPhotos);
        // New photos are placed before the existing ones.
        newPhotos.addAll(0, pPhotos);
        // With old [A, B] and picked [C, D] the saved list is [C, D, A, B].
        Estimate newProject = pProject.withOptions(newPhotos);
        // Passes this screen's CancellableGroup to markCompleted and handles the result on the
        // scheduler before refreshPhotos.
        projectUpdater.markCompleted(newProject, getEventScheduler()).observeOn(scheduler).onSuccess(event -> refreshPhotos(event));
    }

    /**
     * Hands the view an empty link through onShow; does nothing while no view is set.
     */
    private void closeScreen() {
        LifecycleListener view = viewRef.get();
        if (view == null) return;
        view.onShow(NavigationLinks.emptyLink());
    }

    private ParentedResultObservable<Estimate, ProjectPhotosPresenter> createAddPhotosObserver(final List<PhotoSource> pPhotos) {
        // Handlers built here and in createPhotosObserver receive the presenter as parent and the
        // event data as the project.
        return new ParentedResultObservable<Estimate, ProjectPhotosPresenter>(getEventScheduler(), this) {

            @Override
            protected void handleValidWithParent(StateData<Estimate> _event, ProjectPhotosPresenter _parent) {
                _parent.addPhotosToProject(_event.getData(), pPhotos);
            }
        };
    }

    private void refreshPhotos(Estimate pProject) {
        if (pProject == null) return;

        // Iterates over a copy made by Lists.copyOf, while indices come from the original list.
        final List<PhotoSource> photos = pProject.getOptionsList();
        List<PhotoItem> photoItems = Stream.of(Lists.copyOf(photos))
            .filter(pValue -> isPhotoAddable(pValue))
            .map(pValue -> createPhotoItem(photos, pValue))
            .toList();
        setItems(photoItems);
        // The screen closes only when the project has no photos at all; if photos exist but none
        // pass the filter, an empty list stays on screen.
        if (photos.isEmpty()) {
            closeScreen();
        }
    }

    private ParentedResultObservable<Estimate, ProjectPhotosPresenter> createPhotosObserver() {
        return new ParentedResultObservable<Estimate, ProjectPhotosPresenter>(getEventScheduler(), this) {
            @Override
            protected void handleValidWithParent(StateData<Estimate> _event, ProjectPhotosPresenter _parent) {
                _parent.refreshPhotos(_event.getData());
            }
        };
    }

    private void checkCameraPermission() {
        final ProjectPhotosView view1 = viewRef.get();
        if (view1 == null) return;

        // Subscribes before asking for permission so the status change that follows the prompt is
        // caught; skip(1) drops the first emission and first() takes only the next one.
        permissions.getPermissionStatusObservable(PermissionType.CAMERA)
            .skip(1).first()
            .serialize()
            .observeOn(scheduler)
            .subscribe(new ValidatedChildEvent<PermissionStatus, ProjectPhotosPresenter>(getEventScheduler(), this) {
                @Override
                protected void handleValidWithParent(PermissionStatus event, ProjectPhotosPresenter parent) {
                    // Any status other than AUTHORIZED ends the flow with no further action.
                    if (event == PermissionStatus.AUTHORIZED) {
                        parent.analytics.trackEvent(AnalyticsEvents.takePhoto());
                        view1.onCameraAuthorized();
                    }
                }
            });
        view1.askForCameraPermission();
    }

    private void checkLibraryPermission() {
        final ProjectPhotosView view1 = viewRef.get();
        if (view1 == null) return;
        // Same as the camera flow: the first status after the prompt is observed, and only
        // AUTHORIZED opens the library picker.
        permissions.getPermissionStatusObservable(PermissionType.PHOTO_LIBRARY)
            .skip(1).first()
            .serialize()
            .observeOn(scheduler)
            .subscribe(new ValidatedChildEvent<PermissionStatus, ProjectPhotosPresenter>(getEventScheduler(), this) {
                @Override
                protected void handleValidWithParent(PermissionStatus event, ProjectPhotosPresenter parent) {
                    if (event == PermissionStatus.AUTHORIZED) {
                        parent.analytics.trackEvent(AnalyticsEvents.photoLibraryUsage());
                        view1.openLibraryPicker();
                    }
                }
            });
        view1.onLibraryAuthorized();
    }

    private void loadProjectPhotos(String pProjectId, ParentedResultObservable<Estimate, ProjectPhotosPresenter> pObserver) {
        // Takes only the first active project state, so later repository updates do not redraw the
        // list.
        projectRepository.getProject(pProjectId)
            .observe()
            .filter(new ActivePredicate())
            .first()
            .observeOn(scheduler)
            .subscribe(pObserver);
    }

    private void navigateToSettingsIfNeeded(Route _pathParams) {
        ProjectPhotosView view = viewRef.get();
        if (view == null) return;
        // The settings screen opens only for a positive answer; any other answer just ends here.
        if (ParamReader.isPositiveAnswer(_pathParams)) {
            view.navigateToDeviceSettings();
        }
    }

    private void handleLibraryPicker() {
        ProjectPhotosView view = viewRef.get();
        if (view == null) return;

        // Three outcomes: an undecided status starts the permission prompt, an authorized status
        // opens the library picker right away, and any other status shows the settings navigation
        // dialog for the photo library.
        if (permissions.getPermissionStatus(PermissionType.PHOTO_LIBRARY) == PermissionStatus.NOT_DETERMINED) {
            checkLibraryPermission();
        } else if (permissions.getPermissionStatus(PermissionType.PHOTO_LIBRARY) == PermissionStatus.AUTHORIZED) {
            analytics.trackEvent(AnalyticsEvents.photoLibraryUsage());
            view.openLibraryPicker();
        } else {
            view.onHide(NavigationLinks.settingsNavigationDialogLink(PermissionType.PHOTO_LIBRARY));
        }
    }

    private void handleCameraPicker() {
        ProjectPhotosView view = viewRef.get();
        if (view == null) return;

        // Same three branches as the library picker, for the camera: prompt when undecided,
        // proceed when authorized, otherwise show the settings dialog for the camera.
        if (permissions.getPermissionStatus(PermissionType.CAMERA) == PermissionStatus.NOT_DETERMINED) {
            checkCameraPermission();
        } else if (permissions.getPermissionStatus(PermissionType.CAMERA) == PermissionStatus.AUTHORIZED) {
            analytics.trackEvent(AnalyticsEvents.takePhoto());
            view.onCameraAuthorized();
        } else {
            view.onHide(NavigationLinks.settingsNavigationDialogLink(PermissionType.CAMERA));
        }
    }
}
