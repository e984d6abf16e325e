/*
 * Abstract data-binding base for a row with a title, an icon and a value view, stored as public
 * final fields. A ProductHeaderViewModel is passed in through the abstract setData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.recommendation.ProductHeaderViewModel;

public abstract class InfoRowBinding extends androidx.databinding.ViewDataBinding {

    protected InfoRowBinding(final Object bindingDeclarationHeldObject, final View rootObject, final int localFieldCount, TextView titleView, ImageView iconView, TextView valueView) {
        super(bindingDeclarationHeldObject, rootObject, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.valueView = valueView;
    }

    // Fields
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView valueView;

    /**
     * No getter is declared, so the protected data field is reachable only from subclasses and
     * from this package.
     */
    public abstract void setData(ProductHeaderViewModel data);

    // Members
    protected ProductHeaderViewModel data;

}
