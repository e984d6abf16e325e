/*
 * Drives the room-details photos section. It fills the section's own model fields, turns a room's
 * matching photo options into tappable photo items, and routes taps and dialog answers to camera
 * or photo-library access. Every view action first reads viewRef and does nothing until setView
 * has supplied a view. Both sources follow one rule: an undetermined permission is requested and
 * the source opens if the next status is authorized, an authorized one opens at once, and any
 * other status shows a settings dialog.
 */
package app.roomdetails.photos;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.button.ButtonControl;
import app.content.EventSink;
import app.estimate.Estimate;
import app.estimate.PhotoSource;
import app.events3.ValidatedChildEvent;
import app.form.TextImageViewImpl;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.storage.LocalStorage;
import app.storage2.FilePathFactory;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import util.Lists;
import app.util.lazy.LazyValue;
import com.annimon.stream.Stream;
import net.soltezo.Route;
import platform.PermissionManager;
import platform.PermissionStatus;
import platform.PermissionType;

import java.util.Collections;
import java.util.List;

public class PhotosPresenter extends PhotosSectionImpl implements PhotosView {

	private final PermissionManager permissions;
	private final EventSink scheduler;
	private final LocalStorage photoFilter;
	private final FilePathFactory resources;
	/**
	 * Starts out holding null, so before setView every view-dependent path returns early. setView
	 * swaps in a new holder rather than changing this one.
	 */
	private LazyValue<PhotosViewActions> viewRef = new LazyValue<>(null);

	public PhotosPresenter(Localizer localizer, PermissionManager permissions, EventSink scheduler, LocalStorage photoFilter, FilePathFactory resources) {
		this.permissions = permissions;
		this.scheduler = scheduler;
		this.photoFilter = photoFilter;
		this.resources = resources;
		// Each section field is set once here. bindPhotos later changes only visibility, the count
		// text and the items, not these objects.
		setTitle(ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.ROOM_PROJECT_DETAILS_PHOTOS_TITLE).toUpperCase()));
		setPhotoCount(ComponentFactory.createSwitchWithIcon(String.valueOf(0), Icon.ICN_PHOTO));
        setAddButton(ComponentFactory.createButtonWithFlag(Icon.ICN_ADD_XSMALL, localizer.translate(LocalizationKey.ROOM_PROJECT_DETAILS_PHOTOS_ADD).toUpperCase(), createAddAction(), true));
        setViewAllButton(ComponentFactory.createLabelButtonFlag(localizer.translate(LocalizationKey.ROOM_PROJECT_DETAILS_VIEW_ALL).toUpperCase(), createViewAllAction(), true));
        // The empty view starts hidden, and bindPhotos shows it when no photo matches. Its two
        // buttons lead to the same permission checks as the add-photo dialog's two choices.
        setEmptyView(PhotoSourceOptionsImpl.builder().withHidden(true)
            .withCameraButton(ComponentFactory.createPlainButton(Icon.ICN_CAMERA, localizer.translate(LocalizationKey.ROOM_PROJECT_DETAILS_PHOTOS_WITH_CAMERA), createCameraAction()))
            .withPhoneLibraryButton(ComponentFactory.createPlainButton(Icon.ICN_PHONE_LIBRARY, localizer.translate(LocalizationKey.ROOM_PROJECT_DETAILS_PHOTOS_WITH_LIBRARY), createPhotoLibraryAction()))
            .build());
        setItems(Collections.emptyList());
	}

	private TapAction createPhotoLibraryAction() {
        return new ButtonCallback<PhotosPresenter>(this) {
            @Override
			protected void onTap(PhotosPresenter event) {
				triggerPhotoLibrary(event);
			}
        };
	}

	/**
	 * Captures the room and photo. On tap it shows the photo at its position in the room's full
	 * options list, as found by indexOf.
	 */
	private TapAction createPhotoTapAction(Estimate room, PhotoSource photo) {
        return new ButtonCallback<PhotosPresenter>(this) {
            @Override
			protected void onTap(PhotosPresenter event) {
                PhotosViewActions view = event.viewRef.get();
				if (view != null) {
					view.showPhoto(room.getOptionsList().indexOf(photo));
				}
			}
        };
	}

	private TapAction createViewAllAction() {
        return new ButtonCallback<PhotosPresenter>(this) {
            @Override
			protected void onTap(PhotosPresenter event) {
                PhotosViewActions view = event.viewRef.get();
				if (view != null) {
					view.showAllPhotos();
				}
			}
        };
	}

	/**
	 * A photo is listed only if PhotoSource.matches accepts it against the file path factory and
	 * local storage.
	 */
	private boolean matchesPhoto(PhotoSource photo) {
		return photo.matches(resources, photoFilter);
	}

	private static void triggerCamera(PhotosPresenter event) {
		event.checkCameraPermission();
	}

	/**
	 * Each item gets a local image from the photo's file path and a tap action bound to this room
	 * and photo.
	 */
	private PhotoItem createPhotoItem(Estimate room, PhotoSource photo) {
		return PhotoItemImpl.builder().withImage(ComponentFactory.createLocalImage(photo.getFilePath()))
            .withTapAction(createPhotoTapAction(room, photo))
            .build();
	}

	private void checkCameraPermission() {
        PhotosViewActions view = viewRef.get();
        if(view == null) {
            return;
        }
        // The status is read up to twice. NOT_DETERMINED requests access, AUTHORIZED opens the
        // camera, and any other status shows the settings dialog for CAMERA.
        if(permissions.getPermissionStatus(PermissionType.CAMERA) == PermissionStatus.NOT_DETERMINED) {
            requestCameraAccess();
        } else if(permissions.getPermissionStatus(PermissionType.CAMERA) == PermissionStatus.AUTHORIZED) {
            view.openCamera();
        } else {
            view.showDialog(NavigationLinks.settingsNavigationDialogLink(PermissionType.CAMERA));
        }
	}

	private static void triggerPhotoLibrary(PhotosPresenter event) {
		event.checkPhotoLibraryPermission();
	}

	private void checkPhotoLibraryPermission() {
        PhotosViewActions view = viewRef.get();
        if(view == null) {
            return;
        }
        if(permissions.getPermissionStatus(PermissionType.PHOTO_LIBRARY) == PermissionStatus.NOT_DETERMINED) {
            requestPhotoLibraryAccess();
        } else if(permissions.getPermissionStatus(PermissionType.PHOTO_LIBRARY) == PermissionStatus.AUTHORIZED) {
            view.openPhotoLibrary();
        } else {
            view.showDialog(NavigationLinks.settingsNavigationDialogLink(PermissionType.PHOTO_LIBRARY));
        }
	}

	private void requestCameraAccess() {
        PhotosViewActions view = viewRef.get();
        if(view == null) {
            return;
        }
        // Subscribes before asking the view to prompt, so the status change caused by the prompt
        // comes after the subscriber is in place. skip(1) drops the first emitted status and
        // first() keeps the next one. The result is delivered on the scheduler, and the camera
        // opens only if that status is AUTHORIZED.
        permissions.getPermissionStatusObservable(PermissionType.CAMERA).skip(1).first()
            .serialize()
            .observeOn(scheduler)
            .subscribe(new ValidatedChildEvent<PermissionStatus, PhotosPresenter>(getEvents(), this) {
                @Override
                protected void handleValidWithParent(PermissionStatus value, PhotosPresenter wrapper) {
                    if(value == PermissionStatus.AUTHORIZED) {
                        // Uses the view captured when access was requested, not a fresh read of
                        // viewRef.
                        view.openCamera();
                    }
                }
            });
        view.requestCameraPermission();
	}

	/**
	 * A positive answer, as judged by ParamReader, opens settings; any other answer does nothing.
	 */
	private void handleSettingsDialog(Route result) {
        PhotosViewActions view = viewRef.get();
        if(view == null) {
            return;
        }
        if (ParamReader.isPositiveAnswer(result)) {
            view.navigateToSettings();
        }
	}

	/**
	 * Same flow as requestCameraAccess, applied to the photo library.
	 */
	private void requestPhotoLibraryAccess() {
        PhotosViewActions view = viewRef.get();
        if(view == null) {
            return;
        }
        permissions.getPermissionStatusObservable(PermissionType.PHOTO_LIBRARY).skip(1).first()
            .serialize()
            .observeOn(scheduler)
            .subscribe(new ValidatedChildEvent<PermissionStatus, PhotosPresenter>(getEvents(), this) {
                @Override
                protected void handleValidWithParent(PermissionStatus value, PhotosPresenter wrapper) {
                    if(value == PermissionStatus.AUTHORIZED) {
                        view.openPhotoLibrary();
                    }
                }
            });
        view.requestPhotoLibraryPermission();
	}

    @Override
    public void setView(PhotosViewActions view) {
        // Later reads of viewRef see this view, while callbacks that are already subscribed keep
        // the view they captured.
        viewRef = new LazyValue<PhotosViewActions>(view);
    }

    @Override
    public void bindPhotos(Estimate room) {
        // Filters a copy of the options list. For example, five options with three matches give
        // three items and a count text of 3; the add and view-all buttons are shown and the empty
        // view is hidden. Zero matches hide both buttons, show the empty view and set the count to
        // 0.
        List<PhotoSource> matchingOptions = Stream.of(Lists.copyOf(room.getOptionsList()))
                .filter((com.annimon.stream.function.Predicate<PhotoSource>)option -> matchesPhoto(option))
                .toList();
        boolean isEmpty = Lists.isEmpty(matchingOptions);
        ((ButtonControl) getAddButton()).setVisible(!isEmpty);
        ((ButtonControl) getViewAllButton()).setVisible(!isEmpty);
        ((PhotoSourceOptionsImpl) getEmptyView()).setHidden(!isEmpty);
        // Items are built from another copy of the filtered list, in the room's option order.
        List<PhotoItem> items = Stream.of(Lists.copyOf(matchingOptions)).map((com.annimon.stream.function.Function<PhotoSource, PhotoItem>)options -> createPhotoItem(room, options))
            .toList();
        setItems(items);
        ((TextImageViewImpl)getPhotoCount()).setText(String.valueOf(items.size()));
    }

    @Override
    public void handleDialogResult(Route dialogResult) {
        PhotosViewActions view = viewRef.get();
        if(view == null) {
            return;
        }
        String dialogId = dialogResult.getParam("dialogId");
        // Add-photo dialog: the answer choiceOne checks camera access and choiceTwo checks
        // photo-library access; any other answer is ignored.
        if("addPhotoRoomProjectDetailsDialogId".equals(dialogId)) {
            if(dialogResult.getParam("answer").equals("choiceOne")) {
                checkCameraPermission();
            } else if(dialogResult.getParam("answer").equals("choiceTwo")) {
                checkPhotoLibraryPermission();
            }
        } else if("NAVIGATE_TO_SETTINGS_DIALOG_ID".equals(dialogId) &&
            dialogResult.getPathSegments().contains("confirmation")) {
            // Reached only for the settings dialog id when the route path has a confirmation
            // segment; other dialog ids are ignored.
            handleSettingsDialog(dialogResult);
        }
    }

    private TapAction createAddAction() {
        return new ButtonCallback<PhotosPresenter>(this) {
            @Override
			protected void onTap(PhotosPresenter event) {
                PhotosViewActions view = event.viewRef.get();
				if (view != null) {
					view.showAddPhotoDialog();
				}
			}
        };
	}

	private TapAction createCameraAction() {
        return new ButtonCallback<PhotosPresenter>(this) {
            @Override
			protected void onTap(PhotosPresenter event) {
				triggerCamera(event);
			}
        };
	}
}
