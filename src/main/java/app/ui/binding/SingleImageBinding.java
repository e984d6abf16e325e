/*
 * Abstract binding for a button-like item with an icon and a label, bound to a ButtonModel through
 * setModel, which the concrete subclass implements. MainTabsBinding2 holds five of these as its
 * tabs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.button.ButtonModel;

public abstract class SingleImageBinding extends ViewDataBinding {

    @Bindable
    protected ButtonModel model;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    protected SingleImageBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , TextView label
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setModel(@Nullable ButtonModel model);

}
