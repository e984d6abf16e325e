/*
 * Base for a binding over a layout with one TextView, label, which the subclass constructor hands
 * in once; no model variable is declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLabelBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;

    protected AbstractLabelBinding(@Nullable Object bindingComponent, @NonNull View root,
        int localFieldCount, @NonNull TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }
}
