/*
 * A hideable group of settings rows shown under one header text.
 */
package app.settings2;

import app.binding.model.Hidable;
import app.text2.TextItem;

import java.util.List;

public interface SettingsSection extends Hidable {
    TextItem getHeader();

    List<SettingsItem> getLinks();
}
