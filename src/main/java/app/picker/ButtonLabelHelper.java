package app.picker;

import app.productlist.ProductItem;
import app.text2.TextItem;
import java.util.List;
import app.property.Property2;

/**
 * Property keys for the estimator choice dialog. The name strings match the getters and setters in
 * EstimatorMultiDialogPresenterBase.
 */
public class ButtonLabelHelper {

    public static final Property2<TextItem> titleProperty =
            new Property2<>("title", "getTitle", "setTitle", TextItem.class);

    public static final Property2<TextItem> messageProperty =
            new Property2<>("message", "getMessage", "setMessage", TextItem.class);

    public static final Property2<List<ProductItem>> choicesProperty =
            new Property2<>("choices", "getChoices", "setChoices", List.class);
}
