/*
 * Abstract binding for two included button bindings driven by one PhotoSourceOptions model. A
 * concrete subclass implements setModel and passes parts of the model to each button.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.roomdetails.photos.PhotoSourceOptions;

public abstract class TwoButtonBinding extends ViewDataBinding {
    @NonNull
    public final ButtonBinding firstButton;
    @NonNull
    public final ButtonBinding secondButton;
    @Bindable
    protected PhotoSourceOptions model;

    /**
     * Both included button bindings arrive already resolved and are kept in final fields, first
     * then second.
     */
    protected TwoButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ButtonBinding firstButton, ButtonBinding secondButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setModel(@Nullable app.roomdetails.photos.PhotoSourceOptions model);
}
