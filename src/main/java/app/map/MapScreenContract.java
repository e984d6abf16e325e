/*
 * Getters for a screen's text, icon and button items on a ValidatedItem tied to MapNavigator;
 * AbstractMapScreen implements them by reading keys from its property store.
 */
package app.map;

import app.button.ButtonModel;
import app.icon.IconModel;
import app.text2.TextItem;
import app.ui3.ValidatedItem;

public interface MapScreenContract extends ValidatedItem<MapNavigator> {
    TextItem getLocateButtonView();

    IconModel getPinView();

    ButtonModel getOpenSettingsView();

    IconModel getExtraPinView();

    ButtonModel getCloseButton();

    ButtonModel getMapPinView();

    IconModel getPinsView();

    TextItem getTapView();

    ButtonModel getTitleView();

    TextItem getCoordinatesView();

    ButtonModel getBoundsView();

}
