/*
 * Holds the views of a measurement input row: an icon, a label and three MeasurementUnitEditText
 * fields, plus the MeasureFields model that a subclass stores. DimensionInputBinding casts one of
 * its mapped entries to this type and passes it the dimension it reads from its own model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvodex.app.common.MeasurementUnitEditText;
import measurement.MeasureFields;

public abstract class MeasurementInputBaseBinding extends ViewDataBinding {

    protected MeasureFields viewModel;

    public final ImageView iconView;
    public final TextView labelView;
    public final MeasurementUnitEditText firstInput;
    public final MeasurementUnitEditText secondInput;
    public final MeasurementUnitEditText thirdInput;

    protected MeasurementInputBaseBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, ImageView iconView,
                                      TextView labelView, MeasurementUnitEditText firstInput,
                                      MeasurementUnitEditText secondInput,
                                      MeasurementUnitEditText thirdInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }

    /**
     * DimensionInputBinding calls this whenever the model or the dimension it reads changes,
     * including with null when its model is null.
     */
    public abstract void setViewModel(MeasureFields ViewModel);

}
