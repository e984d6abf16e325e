/*
 * Declares the five keys a RegionItemModel stores, each naming its property, getter and setter and
 * its value type. It hands the full list to ValidatedField for a given model.
 */
package app.region;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.icon.IconModel;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RegionItemProperties extends ValidatedField<RegionItemModel> {

	/**
	 * The flag and check keys share the IconModel type, so only the key, not the type, tells them
	 * apart.
	 */
	public static final Property2<IconModel> flag = new Property2<IconModel>("flag", "getFlag", "setFlag", IconModel.class);
	public static final Property2<TextItem> locale = new Property2<TextItem>("locale", "getLocale", "setLocale", TextItem.class);
	public static final Property2<TapAction> tap = new Property2<TapAction>("tap", "getTap", "setTap", TapAction.class);
	public static final Property2<IconModel> check = new Property2<IconModel>("check", "getCheck", "setCheck", IconModel.class);
	/**
	 * The getter name is "isHidden", which matches the Boolean accessor on the model.
	 */
	public static final Property2<Boolean> isHidden = new Property2<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

	/**
	 * The unmodifiable list passed to ValidatedField; it must name every key declared above.
	 */
	public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(RegionItemProperties.flag, RegionItemProperties.locale, RegionItemProperties.tap, RegionItemProperties.check, RegionItemProperties.isHidden));

	public RegionItemProperties(RegionItemModel model, boolean initialize, boolean required) {
		super(model, initialize, required, properties);
	}

}
