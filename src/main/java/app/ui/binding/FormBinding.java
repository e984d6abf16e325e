/*
 * Abstract data-binding base for a form layout. The constructor receives sixteen views that a
 * subclass has already looked up and stores them as public final fields. These include two
 * MeasurementUnitEditText inputs, a ToolbarView and several image and text views. An
 * AddObjectModel goes in through the abstract setData and is read back through getData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvodex.app.common.MeasurementUnitEditText;
import com.solvodex.app.common.ToolbarView;

import app.editplan.AddObjectModel;

public abstract class FormBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The first three arguments go unchanged to ViewDataBinding, where localFieldCount sizes the
     * set of observable fields a subclass may track. The remaining arguments are stored without
     * any check, so callers see whatever the subclass passed, null included.
     */
    protected FormBinding(final Object bindingDeclarationHeldObject, final View rootObject, final int localFieldCount, View divider, ConstraintLayout layout, TextView labelView, ImageView iconView, TextView valueView, MeasurementUnitEditText inputField, View separator, ImageView actionIcon, TextView actionText, LinearLayout container, ImageView endIcon, ToolbarView toolbar, View spacer, ImageView startIcon, TextView hintView, MeasurementUnitEditText unitInput) {
        super(bindingDeclarationHeldObject, rootObject, localFieldCount);
        this.divider = divider;
        this.layout = layout;
        this.labelView = labelView;
        this.iconView = iconView;
        this.valueView = valueView;
        this.inputField = inputField;
        this.separator = separator;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.container = container;
        this.endIcon = endIcon;
        this.toolbar = toolbar;
        this.spacer = spacer;
        this.startIcon = startIcon;
        this.hintView = hintView;
        this.unitInput = unitInput;
    }

    // Fields
    public final View divider;
    public final ConstraintLayout layout;
    public final TextView labelView;
    public final ImageView iconView;
    public final TextView valueView;
    public final MeasurementUnitEditText inputField;
    public final View separator;
    public final ImageView actionIcon;
    public final TextView actionText;
    public final LinearLayout container;
    public final ImageView endIcon;
    public final ToolbarView toolbar;
    public final View spacer;
    public final ImageView startIcon;
    public final TextView hintView;
    public final MeasurementUnitEditText unitInput;

    public abstract void setData(AddObjectModel data);

    // Members
    protected AddObjectModel data;

    /**
     * Returns the protected data field. A Java object field starts as null, so this returns null
     * until the field is assigned.
     */
    public AddObjectModel getData() {
        return data;
    }
}
