/*
 * Contract for the region page, validated against a RegionScreen, that exposes a toolbar and the
 * list of region rows.
 */
package app.region;

import app.content.ToolbarModel;
import app.ui3.ValidatedItem;

import java.util.List;

public interface RegionPage extends ValidatedItem<RegionScreen> {

	ToolbarModel getToolbar();

	List<RegionItem> getRegions();
}
