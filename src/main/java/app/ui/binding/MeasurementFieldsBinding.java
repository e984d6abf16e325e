/*
 * Holds the views of a measurement layout for an ObjectSizeControlViewModel: four
 * MeasurementUnitEditText inputs, with icons beside the first three and labels beside the first
 * and third. A concrete subclass fills these fields through the protected constructor and
 * implements setItem. The view fields are final and stay fixed for the binding's life, while item
 * can change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import floorplan.edit.ObjectSizeControlViewModel;

import com.solvodex.app.common.MeasurementUnitEditText;

abstract public class MeasurementFieldsBinding extends androidx.databinding.ViewDataBinding {

    public final MeasurementUnitEditText firstInput;
    public final ImageView firstIcon;
    public final TextView firstLabel;
    public final MeasurementUnitEditText secondInput;
    public final ImageView secondIcon;

    public final MeasurementUnitEditText thirdInput;
    public final ImageView thirdIcon;
    public final TextView thirdLabel;
    public final MeasurementUnitEditText fourthInput;
    /**
     * Stays null until the subclass's setItem stores a model.
     */
    protected ObjectSizeControlViewModel item;

    protected MeasurementFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MeasurementUnitEditText firstInput
        , ImageView firstIcon
        , TextView firstLabel
        , MeasurementUnitEditText secondInput
        , ImageView secondIcon
        , MeasurementUnitEditText thirdInput
        , ImageView thirdIcon
        , TextView thirdLabel
        , MeasurementUnitEditText fourthInput
        ) {
        // The local field count tells the base class how many observable objects the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;
        this.secondInput = secondInput;
        this.secondIcon = secondIcon;

        this.thirdInput = thirdInput;
        this.thirdIcon = thirdIcon;
        this.thirdLabel = thirdLabel;
        this.fourthInput = fourthInput;
    }

    public abstract void setItem(ObjectSizeControlViewModel Item) ;
}
