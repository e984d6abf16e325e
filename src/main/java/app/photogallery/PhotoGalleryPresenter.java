/*
 * Drives a full-screen photo gallery for one project. setArguments reads the projectId and
 * photoIndex route parameters. loadPhotos then keeps listening to the project, so each new
 * Estimate rebuilds the item list, while observeCurrentItem keeps the toolbar title in step with
 * the index. A delete runs from the trash button to a confirmation dialog and back through
 * setNavigator; fetchAndDelete then takes one project value, drops the matching option via
 * TaskFactory.markCompleted and, on success, deletes the cached file and removes the item. The
 * view arrives later through validate, and until then every method that talks to the view returns
 * early.
 */
package app.photogallery;

import com.annimon.stream.Stream;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import viewmodel2.ArgumentsReceiver;
import app.action.ButtonCallback;
import app.action.NoOpTapAction;
import app.action.TapAction;
import app.content.EventSink;
import app.content.ParentedResultObservable;
import app.content.ToolbarModel;
import app.content.ToolbarViewModel;
import app.content.ViewCallbacks;
import app.faq.FaqRepository;
import app.estimate.Estimate;
import app.estimate.PhotoSource;
import app.events3.PairConsumer;
import app.events3.StateData;
import app.events3.ValueConsumer;
import filter.ActivePredicate;
import app.listeners.CommandListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.operation.TaskError;
import app.platform.LocalizationKey;
import app.roomdetails.photos.PhotoItem;
import app.roomdetails.photos.PhotoItemImpl;
import app.storage2.FileStorage;
import app.task.TaskFactory;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.ui3.ResultStatus;
import app.util.lazy.LazyValue;
import util.Lists;
import util.UrlUtils;

import com.annimon.stream.function.Function;

import net.soltezo.Route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoGalleryPresenter extends AbstractPhotoGalleryViewModel implements ViewCallbacks, ArgumentsReceiver<Route> {
    private final FaqRepository projectRepository;
    private final FileStorage fileStorage;
    private final TaskFactory taskFactory;
    private final Localizer localizer;
    private final EventSink eventSink;
    private final AnalyticsTracker navigator;
    /**
     * Set by setArguments and read again by fetchAndDelete, so a delete needs setArguments to have
     * run first.
     */
    private String projectId;

    /**
     * Starts empty, so view-directed calls made before validate are skipped rather than failing.
     */
    private LazyValue<PhotoGalleryView> viewRef = new LazyValue<>(null);

    public PhotoGalleryPresenter(AnalyticsTracker navigator,
                                 FaqRepository projectRepository,
                                 Localizer localizer,
                                 EventSink eventSink,
                                 FileStorage fileStorage,
                                 TaskFactory taskFactory) {

        this.navigator = navigator;
        this.projectRepository = projectRepository;
        this.localizer = localizer;
        this.eventSink = eventSink;
        this.fileStorage = fileStorage;
        this.taskFactory = taskFactory;
        // An empty list is set up front so getItems() is never null and setPhotos can treat an
        // empty list as the first load.
        setToolbar(createToolbar());
        setItems(Collections.emptyList());
    }

    /**
     * The cached file is deleted only once the update has succeeded.
     */
    private void deletePhotoLocally(PhotoItem item, Estimate estimate) {
        deletePhotoRemote(item, estimate);
    }

    /**
     * The image URL doubles as the FileStorage key of the cached file.
     */
    private void evictImage(PhotoItem item) {
        String cacheKey = item.getImage().getUrl();
        fileStorage.deleteFile(cacheKey);
    }

    private void deletePhotoRemote(final PhotoItem item, Estimate estimate) {
        // Keeps every option except those whose file path equals the photo's image URL, matching
        // how setPhotos built each item from source.getFilePath(). Example: options a, b, c, with
        // the item built from b, leave a, c.
        List<PhotoSource> updatedOptions = Stream.of(estimate.getOptionsList())
                .filterNot(new com.annimon.stream.function.Predicate<PhotoSource>() {
                    @Override
                    public boolean test(PhotoSource source) {
                        return source.getFilePath().equals(item.getImage().getUrl());
                    }
                })
                .toList();

        // The consumer taking the updated Estimate deletes the cached file and removes the item from
        // the list. The one taking a TaskError shows the delete error and leaves both as they are.
        taskFactory.markCompleted(estimate.withOptions(updatedOptions), getEventSource())
                .observeOn(this.eventSink)
                .onSuccess(new ValueConsumer<Estimate>() {
                    @Override
                    public void accept(Estimate updatedEstimate) {
                        evictImage(item);
                        removeFromList(item);
                    }
                })
                .onError(new ValueConsumer<TaskError>() {
                    @Override
                    public void accept(TaskError error) {
                        showDeleteError();
                    }
                });

    }

    /**
     * Asks the view to navigate with an empty link; skipped when no view is attached yet.
     */
    private void finishGallery() {
        PhotoGalleryView view = viewRef.get();
        if (view == null) return;

        view.onShow(NavigationLinks.emptyLink());
    }

    /**
     * Works on a copy, so the stored list is never changed in place and the new list goes through
     * setItems. Example: items A, B, C at index 2; deleting C leaves A, B and moves the index to
     * 1, so the title gets 2 and 2. At index 0 the index stays put and the next photo takes its
     * place.
     */
    private void removeFromList(PhotoItem photo) {
        List<PhotoItem> items = new ArrayList<PhotoItem>(getItems());
        items.remove(photo);

        setItems(items);

        if (items.size() == 0) {
            finishGallery();
        } else if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1);
        }

        // Called directly because the photo count has changed even when the index has not.
        updateTitle();

        // Runs only from the markCompleted success consumer, so only completed deletes are
        // tracked.
        this.navigator.trackEvent(AnalyticsEvents.deletePhoto());
    }

    /**
     * Builds one item per estimate option, in option order, using its local file path as the
     * image; a null option list gives an empty gallery, which closes it.
     */
    private void setPhotos(Estimate estimate, int index) {
        if (estimate == null) return;
        // Only jump to the requested photo on the first load
        boolean reset = Lists.isEmpty(getItems());

        List<PhotoItem> photos = Stream.of(Lists.emptyIfNull(estimate.getOptionsList()))
                .map(new Function<PhotoSource, PhotoItem>() {
                    @Override
                    public PhotoItem apply(PhotoSource source) {
                        return PhotoItemImpl.builder()
                                .withImage(ComponentFactory.createLocalImage(source.getFilePath()))
                                .withTapAction(new NoOpTapAction())
                                .build();
                    }
                })
                .toList();

        setItems(photos);

        // The route index applies only on the first load, and later reloads keep the current
        // position. Example: a route index of 3 selects the fourth photo once.
        if (reset) {
            setCurrentItem(index);
        }

        if (Lists.isEmpty(photos)) {
            finishGallery();
        }
    }

    private TapAction createBackAction() {
        return new ButtonCallback<PhotoGalleryPresenter>(this) {
            @Override
            protected void onTap(PhotoGalleryPresenter presenter) {
                presenter.finishGallery();
            }
        };
    }

    /**
     * Builds a header with an empty title, a back button and a trash button that opens the delete
     * confirmation; updateTitle fills in the title later.
     */
    private ToolbarModel createToolbar() {
        return ComponentFactory.createHeader(
                ComponentFactory.createEmptyText(),
                ComponentFactory.createBackButton(createBackAction()),
                ComponentFactory.createButtonWithAction(Icon.ICN_TRASH, new ButtonCallback<PhotoGalleryPresenter>(this) {
                    @Override
                    protected void onTap(PhotoGalleryPresenter presenter) {
                        presenter.showDeleteConfirmation();
                    }
                })
        );
    }

    /**
     * Shows the 1-based position and the total; for example, index 0 of 5 photos passes 1 and 5 to
     * the localized title. The cast needs the stored toolbar to be a ToolbarViewModel, and any
     * other ToolbarModel throws ClassCastException.
     */
    private void updateTitle() {
        ((ToolbarViewModel) getToolbar()).setTitle(
                ComponentFactory.createHiddenText(
                        localizer.translate(LocalizationKey.PHOTO_GALLERY_TITLE, getCurrentItem() + 1, getItems().size())
                )
        );
    }

    private void onCurrentItemChanged() {
        updateTitle();
    }

    /**
     * Every change to the current index, including the one made by removeFromList, refreshes the
     * title; the consumer gets the presenter as its second argument.
     */
    private void observeCurrentItem() {
        observe(PhotoGalleryProperties.currentItemProperty)
                .subscribeWithParent(getEventSource(), this, new PairConsumer<Integer, PhotoGalleryPresenter>() {
                    @Override
                    public void accept(Integer integer, PhotoGalleryPresenter presenter) {
                        presenter.onCurrentItemChanged();
                    }
                });
    }

    /**
     * Unlike fetchAndDelete, this has no first(), so each later successful project value rebuilds
     * the list; failed results are ignored. Only values that pass ActivePredicate reach the
     * consumer, and they arrive on the event sink.
     */
    private void loadPhotos(String projectId, final int index) {
        this.projectRepository.getProject(projectId)
                .observe()
                .filter(new ActivePredicate())
                .observeOn(this.eventSink)
                .subscribe(new ParentedResultObservable<Estimate, PhotoGalleryPresenter>(getEventSource(), this) {
                    @Override
                    protected void handleValidWithParent(StateData<Estimate> result, PhotoGalleryPresenter presenter) {
                        if (result.isSuccess()) {
                            presenter.setPhotos(result.getData(), index);
                        }
                    }
                });
    }

    /**
     * Opens the confirmation dialog under the id that setNavigator later matches.
     */
    private void showDeleteConfirmation() {
        PhotoGalleryView view = viewRef.get();
        if (view == null) return;

        view.onHide(NavigationLinks.photoDeleteDialogLink("DELETE_CURRENT_PHOTO_DIALOG_ID"));
    }

    /**
     * Deletes the photo at the current index; the index must lie within the list, or get throws
     * IndexOutOfBoundsException.
     */
    private void confirmDelete() {
        PhotoItem currentItem = getItems().get(getCurrentItem());
        fetchAndDelete(currentItem);
    }

    private void showDeleteError() {
        CommandListener view = viewRef.get();
        if (view == null) return;

        view.onCommand(ResultStatus.ERROR, this.localizer.translate(LocalizationKey.ERROR_GENERIC_TITLE),
                this.localizer.translate(LocalizationKey.ERROR_DELETE_PHOTO));
    }

    /**
     * Takes only the first active project value, so one confirmation starts at most one update; a
     * failed result or a missing estimate shows the delete error instead.
     */
    private void fetchAndDelete(final PhotoItem item) {
        this.projectRepository.getProject(projectId)
                .observe()
                .filter(new ActivePredicate())
                .first()
                .observeOn(this.eventSink)
                .subscribe(new ParentedResultObservable<Estimate, PhotoGalleryPresenter>(getEventSource(), this) {
                    @Override
                    protected void handleValidWithParent(StateData<Estimate> result, PhotoGalleryPresenter presenter) {
                        Estimate estimate = result.getData();
                        if (!result.isSuccess() || estimate == null) {
                            presenter.showDeleteError();
                        } else {
                            presenter.deletePhotoLocally(item, estimate);
                        }
                    }
                });
    }

    @Override
    public void validate(PhotoGalleryView view) {
        this.viewRef = new LazyValue<>(view);
    }

    /**
     * Both parameters must be non-empty, or nothing loads and the title is never observed. A
     * non-numeric photoIndex makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public void setArguments(Route arg) {
        this.projectId = arg.getParam("projectId");
        String string = arg.getParam("photoIndex");

        if (!UrlUtils.isEmpty(this.projectId) && !UrlUtils.isEmpty(string)) {
            loadPhotos(projectId, Integer.parseInt(string));
            observeCurrentItem();
        }
    }

    /**
     * Back only records a screen-view event for the gallery.
     */
    @Override
    public void onBack() {
        this.navigator.trackView(ScreenName.PHOTO_GALLERY);
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Acts only on a route that carries this dialog id, has a "confirmation" path segment and
     * reads as a positive answer to ParamReader; any other route does nothing.
     */
    @Override
    public void setNavigator(Route route) {
        if ("DELETE_CURRENT_PHOTO_DIALOG_ID".equals(route.getParam("dialogId"))) {
            if (route.getPathSegments().contains("confirmation")) {
                if (ParamReader.isPositiveAnswer(route)) {
                    confirmDelete();
                }
            }
        }
    }

    /**
     * Returning false reports the back press as not handled here.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
