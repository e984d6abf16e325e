/*
 * Binding base for a row with an icon, a label, a detail text and a Switch, bound to an
 * ObjectItemView through the abstract setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.editplan.ObjectItemView;

public abstract class SwitchRowBinding extends ViewDataBinding {


    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final Switch rowSwitch;

    /**
     * Nullable, and no default is assigned here.
     */
    @Nullable
    protected ObjectItemView viewModel;

    /**
     * The four views arrive already resolved by the subclass and are kept as final fields.
     */
    protected SwitchRowBinding(@NonNull Object boundContext, @NonNull View root, int localIds
            , @NonNull ImageView icon, @NonNull TextView labelText, @NonNull TextView detailText, @NonNull Switch rowSwitch

    ) {
        super(boundContext, root, localIds);
        this.icon = icon;
        this.labelText = labelText;
        this.detailText = detailText;
        this.rowSwitch = rowSwitch;
    }

    public abstract void setViewModel(ObjectItemView viewModel);
}
