/*
 * Abstract data-binding holder for a layout with one image and one text view, which subclasses
 * fill from an ActionItemContract model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.editplan.ActionItemContract;

public abstract class BadgeBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView iconImage;
    public final TextView labelText;
    /**
     * Kept for subclasses to read while binding; no setter is declared at this level.
     */
    protected ActionItemContract model;

    protected BadgeBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconImage
        , TextView labelText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }
}
