/*
 * Lists the eight DealerInfo properties as Property2 descriptors. Each one holds a property name,
 * its getter and setter names, and its value type. They are passed to ValidatedField for
 * validation against a DealerInfoBase.
 */
package app.map;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.property.Property2;
import app.icon.IconModel;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DealerInfoProperties extends ValidatedField<DealerInfoBase> {
    public static final Property2<TextItem> nameLabel = new Property2<>("nameLabel", "getNameLabel", "setNameLabel", TextItem.class);
    public static final Property2<TextItem> addressLabel = new Property2<>("addressLabel", "getAddressLabel", "setAddressLabel", TextItem.class);
    public static final Property2<TextItem> locationLabel = new Property2<>("locationLabel", "getLocationLabel", "setLocationLabel", TextItem.class);
    public static final Property2<TextItem> distanceLabel = new Property2<>("distanceLabel", "getDistanceLabel", "setDistanceLabel", TextItem.class);
    public static final Property2<IconModel> dealerTypeImage = new Property2<>("dealerTypeImage", "getDealerTypeImage", "setDealerTypeImage", IconModel.class);
    public static final Property2<TextItem> dealerTypeLabel = new Property2<>("dealerTypeLabel", "getDealerTypeLabel", "setDealerTypeLabel", TextItem.class);
    public static final Property2<TapAction> tap = new Property2<>("tap", "getTap", "setTap", TapAction.class);
    /**
     * The getter is named isHidden rather than getIsHidden, matching DealerInfoBase.isHidden.
     */
    public static final Property2<Boolean> isHidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Order and membership here decide what ValidatedField checks; a property missing from this
     * list is skipped.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(nameLabel, addressLabel, locationLabel, distanceLabel, dealerTypeImage, dealerTypeLabel, tap, isHidden));

    public DealerInfoProperties(final DealerInfoBase adapter, final boolean considerMandatories, final boolean safelyValidate) {
        super(adapter, considerMandatories, safelyValidate, allProperties);
    }
}
