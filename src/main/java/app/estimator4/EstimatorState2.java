/*
 * Read-side contract for estimator screen state: items, summary button, title toggle and dimension
 * inputs, observable for data binding.
 */
package app.estimator4;

import androidx.databinding.Observable;

import app.button.ButtonModel;
import app.cell.PropertyItem;
import app.property.ViewModelHolder;
import app.ui3.DualButtonTitleView;

import java.util.List;

public interface EstimatorState2 extends ViewModelHolder, Observable {

	List<PropertyItem> getItems();

	ButtonModel getSummary();

	DualButtonTitleView getToggle();

	List<MeasurementModel> getDimensions();

}
