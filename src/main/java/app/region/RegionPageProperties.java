/*
 * Declares the toolbar and region-list keys a RegionPageModel stores and passes both to
 * ValidatedField for a given model.
 */
package app.region;

import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RegionPageProperties extends ValidatedField<RegionPageModel> {

	public static final Property2<ToolbarModel> toolbar = new Property2<ToolbarModel>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
	/**
	 * The model's getRegions and setRegions read and write this key; the raw List.class token does
	 * not carry the RegionItem element type.
	 */
	public static final Property2<List<RegionItem>> locales = new Property2<List<RegionItem>>("locales", "getLocales", "setLocales", List.class);

	/**
	 * Both keys have to be listed here for ValidatedField to receive them.
	 */
	public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(RegionPageProperties.toolbar, RegionPageProperties.locales));

	public RegionPageProperties(RegionPageModel model, boolean initialize, boolean required) {
		super(model, initialize, required, properties);
	}

}
