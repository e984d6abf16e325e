/*
 * Binding base for a measurement input row with a label TextView and a MeasurementUnitEditText,
 * bound to a TextFieldLabelView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.form.TextFieldLabelView;

public abstract class MeasurementFieldBinding extends ViewDataBinding {


    @NonNull
    public final com.solvodex.app.common.MeasurementUnitEditText input;
    @NonNull
    public final TextView label;

    @Nullable
    protected TextFieldLabelView viewModel;

    /**
     * localFieldCount is the number of observed objects the subclass tracks;
     * MeasurementFieldBindingImpl passes 3.
     */
    protected MeasurementFieldBinding(@NonNull Object boundContext, @NonNull View root, int localFieldCount
            , @NonNull com.solvodex.app.common.MeasurementUnitEditText input, @NonNull TextView label
    ) {
        super(boundContext, root, localFieldCount);
        this.input = input;
        this.label = label;
    }

}
