/*
 * Declares the typed keys of DealerModelImpl's state. Each key carries a property name, getter and
 * setter names and a value type. The ordered key list goes to ValidatedField together with the
 * model and the initialize and validate flags.
 */
package dealer;

import app.binding.ValidatedField;
import app.form.HiddenToggleItem;
import app.map.DealerInfo;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DealerModelProperties extends ValidatedField<DealerModelImpl> {

    public static final Property2<DealerInfo> contentKey = new Property2<>("content", "getContent", "setContent", DealerInfo.class);
    public static final Property2<HiddenToggleItem> loadingViewModelKey = new Property2<>("loadingViewModel", "getLoadingViewModel", "setLoadingViewModel", HiddenToggleItem.class);
    public static final Property2<Boolean> isHiddenKey = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Cannot be modified, and follows the declaration order above.
     */
    public static final List<? extends Property2> keys = Collections.unmodifiableList(Arrays.asList(contentKey, loadingViewModelKey, isHiddenKey));

    public DealerModelProperties(final DealerModelImpl viewModel, final boolean initialize, final boolean validate) {
        super(viewModel, initialize, validate, keys);
    }
}
