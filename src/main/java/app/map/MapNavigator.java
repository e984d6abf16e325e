/*
 * Commands for showing a message or dialog, opening a map app at a point, opening a URL, and
 * closing.
 */
package app.map;

import app.geo.GeoPoint;
import app.listeners.CommandListener;

public interface MapNavigator extends CommandListener {
    void showMessage(String str, String str2);

    void showDialog(String str, String str2);

    void openMapApp(GeoPoint geoPoint, String str, String str2, String str3);

    void openUrl(String str, String str2);

    void close();
}
