/*
 * Abstract base for a measurement form binding: a title, a measurement input with unit, two
 * labels, two switch-row bindings and divider, separator, spacer and icon views, with a
 * HeatOptionsScreen model set through setUnitModel. Its static inflate methods build the concrete
 * binding from the MEASUREMENT_FORM layout resource and return it already cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.editplan.HeatOptionsScreen;
import app.res.AppResourceIds;

import com.solvodex.app.common.MeasurementUnitEditText;

public abstract class MeasurementFormBinding2 extends ViewDataBinding {

    public final TextView title;
    public final View divider;
    public final MeasurementUnitEditText measurementInput;
    public final View separator;
    public final TextView firstLabel;
    public final TextView secondLabel;
    /**
     * The two switch rows are bindings rather than views, so their own views and models are
     * reached through SwitchRowBinding.
     */
    public final SwitchRowBinding firstItem;
    public final View spacer;
    public final SwitchRowBinding secondItem;
    public final ImageView icon;
    /** Shadow for *unitModel*/
    protected HeatOptionsScreen unitModel;

    protected MeasurementFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , View divider
        , MeasurementUnitEditText measurementInput
        , View separator
        , TextView firstLabel
        , TextView secondLabel
        , SwitchRowBinding firstItem
        , View spacer
        , SwitchRowBinding secondItem
        , ImageView icon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.divider = divider;
        this.measurementInput = measurementInput;
        this.separator = separator;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstItem = firstItem;
        this.spacer = spacer;
        this.secondItem = secondItem;
        this.icon = icon;
    }

    /**
     * Delegates with the default binding component, so callers without a custom component can use
     * this overload.
     */
    public static MeasurementFormBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates the layout with the given binding component.
     *
     * @param inflater The LayoutInflater used to inflate the binding layout
     * @param bindingComponent The binding component used for the inflated binding.
     * @return Inflated binding.
     */
    @Deprecated
    public static MeasurementFormBinding2 inflate(LayoutInflater inflater,
                                            Object bindingComponent) {
        // Inflates with a null parent and attachToParent false, so the returned root is detached
        // and the caller must add it to a hierarchy. The cast holds only if the binding produced
        // for this layout extends this class.
        return (MeasurementFormBinding2) ViewDataBinding.inflateInternal(inflater, AppResourceIds.MEASUREMENT_FORM, null, false, bindingComponent);
    }

    public abstract void setUnitModel(HeatOptionsScreen unitModel);
}
