/*
 * Contract the estimator dialog binds to: title, message and product choice rows, with a
 * ResultListener as the dialog's delegate.
 */
package app.picker;

import app.dialog2.DialogView;
import app.listeners.ResultListener;
import app.productlist.ProductItem;
import app.text2.TextItem;
import java.util.List;

public interface EstimatorMultiDialogScreen extends DialogView<ResultListener> {

    TextItem getTitle();

    TextItem getMessage();

    List<ProductItem> getChoices();

}
