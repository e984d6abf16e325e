/*
 * Read-only view of the app's version details: a logo, version text and build text, and it can be
 * hidden.
 */
package app.settings2;

import app.binding.model.Hidable;
import app.text2.TextItem;
import app.icon.IconModel;

public interface AppVersionInfo extends Hidable {
    TextItem getBuildNumber();

    IconModel getLogo();

    TextItem getVersionNumber();
}
