/*
 * Drives the map screen model. Its constructor fills in the open-settings button, that button's
 * underlined localized text, the locate button, an empty pin list and an empty map area.
 * setArguments replaces the area with fixed default coordinates and zoom when location permission
 * is granted. Taps on either button are forwarded to the Listener, if one has been set through
 * setListener.
 */
package app.map;

import app.action.ButtonCallback;
import app.button.ButtonControl;
import app.button.ButtonModel;
import app.geo.GeoPoint;
import app.geo.MutableGeoPoint;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.ui.icon.Icon;
import viewmodel2.ArgumentsReceiver;

import java.util.Collections;

public class MapPresenter extends MapScreenModel implements ArgumentsReceiver<Boolean> {

    static final GeoPoint DEFAULT_COORDINATES = MutableGeoPoint.builder()
            .latitude(45.423387)
            .longitude(-74.2036164)
            .build();
    /**
     * Used together with DEFAULT_COORDINATES only when permission is granted; the empty area gets
     * its zoom from withDefaultZoom instead.
     */
    static final Double DEFAULT_ZOOM = 9d;

    private Listener listener;
    private final Localizer view;

    public MapPresenter(Localizer view) {
        this.view = view;

        // view is assigned first because createOpenSettingsButton translates text through it.
        setOpenSettingsButton(createOpenSettingsButton());
        setOpenSettingsUnderlinedText(view.translate(LocalizationKey.MAPVIEW_OPEN_LOCATION_PERMISSION_SETTINGS_UNDERLINED));
        setLocateButton(createLocateButton());
        setMapPins(Collections.emptyList());
        setMapArea(createEmptyMapArea());
    }

    static MapPresenter.Listener getListener(MapPresenter presenter) {
        return presenter.listener;
    }

    private DealerLocatorStateSource createDefaultMapArea() {
        return MapArea.builder()
                .coordinates(DEFAULT_COORDINATES)
                .zoomLevel(DEFAULT_ZOOM)
                .build();
    }

    private DealerLocatorStateSource createEmptyMapArea() {
        // Leaves coordinates and bounds null, but build still sets the default zoom through
        // withDefaultZoom.
        return MapArea.builder().build();
    }

    private ButtonModel createLocateButton() {
        return ButtonControl.builder()
                .icon(Icon.MAP_GEOLOCATION)
                .action(new ButtonCallback<MapPresenter>(this) {
                    @Override
                    protected void onTap(MapPresenter oldThis) {
                        // The listener is read at tap time, so a listener set after construction
                        // is still used, and a tap with no listener set does nothing.
                        if (getListener(oldThis) != null) {
                            getListener(oldThis).onLocate();
                        }
                    }
                })
                .enabled(true)
                .build();
    }

    private ButtonModel createOpenSettingsButton() {
        return ButtonControl.builder()
                .text(view.translate(LocalizationKey.MAPVIEW_OPEN_LOCATION_PERMISSION_SETTINGS))
                .action(new ButtonCallback<MapPresenter>(this) {
                    @Override
                    protected void onTap(MapPresenter oldThis) {
                        if (getListener(oldThis) != null) {
                            getListener(oldThis).onOpenSettings();
                        }
                    }
                })
                .enabled(true)
                .build();
    }

    @Override
    public void setArguments(Boolean locationPermissionGranted) {
        // Auto-unboxing means a null argument throws NullPointerException; false leaves the
        // current area as it is.
        if (locationPermissionGranted) {
            setMapArea(createDefaultMapArea());
        }
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    interface Listener {
        void onLocate();

        void onOpenSettings();
    }
}
