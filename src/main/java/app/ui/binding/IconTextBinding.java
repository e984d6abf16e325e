/*
 * Abstract data-binding base that holds an icon view and title and subtitle text views as public
 * final fields, with a protected IconTextModel field. It declares no setData or getter, so
 * supplying the model is left entirely to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import icontext.IconTextModel;

public abstract class IconTextBinding extends androidx.databinding.ViewDataBinding {

    protected IconTextBinding(final Object bindingDeclarationHeldObject, final View rootObject, final int localFieldCount, ImageView iconView, TextView titleView, TextView subtitleView) {
        super(bindingDeclarationHeldObject, rootObject, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    // Fields
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    // Members
    protected IconTextModel data;

}
