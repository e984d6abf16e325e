/*
 * Declares the five typed property keys of AbstractDealerScreen. Each key names the property, its
 * getter and setter and its value type, and the screen's typed accessors read and write its store
 * through these keys.
 */
package dealer;

import app.binding.ValidatedField;
import app.text2.TextItem;
import app.property.Property2;
import app.action.TapAction;
import app.icon.IconModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DealerScreenProperties extends ValidatedField<AbstractDealerScreen> {

    public static final Property2<TextItem> titleKey = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property2<IconModel> pinImageKey = new Property2<>("pinImage", "getPinImage", "setPinImage", IconModel.class);
    public static final Property2<TapAction> tapActionKey = new Property2<>("tapAction", "getTapAction", "setTapAction", TapAction.class);
    public static final Property2<DealerModel> containerKey = new Property2<>("container", "getContainer", "setContainer", DealerModel.class);
    public static final Property2<TextItem> emptyViewKey = new Property2<>("emptyView", "getEmptyView", "setEmptyView", TextItem.class);
    /**
     * Unmodifiable and in declaration order; ValidatedField receives it along with the screen and
     * the initialize and validate flags from the constructor.
     */
    public static final List<? extends Property2> keys = Collections.unmodifiableList(Arrays.asList(titleKey, pinImageKey, tapActionKey, containerKey, emptyViewKey));

    public DealerScreenProperties(final AbstractDealerScreen viewModel, final boolean initialize, final boolean validate) {
        super(viewModel, initialize, validate, keys);
    }
}
