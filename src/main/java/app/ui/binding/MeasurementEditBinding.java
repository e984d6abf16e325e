/*
 * Base binding for a layout with a title TextView and a MeasurementUnitEditText, both exposed as
 * non-null final fields, plus a protected MeasurementModel slot for subclasses; it declares no
 * setter of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.estimator4.MeasurementModel;
import com.solvodex.app.common.MeasurementUnitEditText;

public abstract class MeasurementEditBinding extends ViewDataBinding {

    protected MeasurementModel viewModel;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final MeasurementUnitEditText editText;

    protected MeasurementEditBinding(Object _bindingComponent, View _root,
                        int _localFieldCount, TextView titleView, MeasurementUnitEditText editText) {
            super(_bindingComponent, _root, _localFieldCount);
            this.titleView = titleView;
            this.editText = editText;
    }

}
