/*
 * Settings row contract exposing a toggle, an icon and a title, and extending Hidable.
 */
package app.settings2;

import app.binding.model.Hidable;
import app.text2.TextItem;
import app.toggle.Toggle;
import app.icon.IconModel;

public interface SettingsItem2 extends Hidable {
    Toggle getToggle();

    IconModel getIcon();

    TextItem getTitle();
}
