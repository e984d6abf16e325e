/*
 * Abstract binding for a row of three icon-and-text pairs. It keeps the six views and a
 * RoomMeasurementMenu model field for a subclass that implements setModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import onboarding.RoomMeasurementMenu;

public abstract class IconRowBindingBase extends ViewDataBinding {

    protected RoomMeasurementMenu mModel;

    public final ImageView iconOne;

    public final TextView textOne;

    public final ImageView iconTwo;

    public final TextView textTwo;

    public final ImageView iconThree;

    public final TextView textThree;

    /**
     * Forwards the first three arguments unchanged to ViewDataBinding and stores the six views in
     * the order given.
     */
    protected IconRowBindingBase(Object localFieldCount, View component, int i, ImageView iconOne, TextView textOne, ImageView iconTwo, TextView textTwo, ImageView iconThree, TextView textThree) {
        super(localFieldCount, component, i);
        this.iconOne = iconOne;
        this.textOne = textOne;
        this.iconTwo = iconTwo;
        this.textTwo = textTwo;
        this.iconThree = iconThree;
        this.textThree = textThree;
    }

    public abstract void setModel(RoomMeasurementMenu model);
}
