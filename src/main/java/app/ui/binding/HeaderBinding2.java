/*
 * Holds the twelve view references of an account-details layout, together with a nullable
 * AccountDetailsViewModel. The views are a mix of included bindings (icon-text rows, edit-text
 * inputs, generic fields), plain text views and a toolbar. The constructor first lets
 * ViewDataBinding set up the root and the number of observed fields, then stores each view in its
 * final field. Binding the model to those views is left to setModel in a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvodex.app.common.ToolbarView;

import signup.AccountDetailsViewModel;

public abstract class HeaderBinding2 extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final IconTextBaseBinding includeStart;
    @NonNull
    public final IconTextBaseBinding includeEnd;
    @NonNull
    public final EditTextBinding2 startIcon;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FieldBindingBase firstField;
    @NonNull
    public final FieldBindingBase secondField;
    @NonNull
    public final FieldBindingBase thirdField;
    @NonNull
    public final EditTextBinding2 endIcon;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final FieldBindingBase footer;
    @NonNull
    public final ToolbarView toolbar;
    @NonNull
    public final TextView footerText;
    // variables
    @Nullable
    protected AccountDetailsViewModel mModel;

    /**
     * Arguments are assigned by position, and several share a type. Swapping two FieldBindingBase
     * or TextView arguments would still compile but would wire the wrong view into a field.
     */
    protected HeaderBinding2(Object bindingComponent, View root, int localFieldCount
        , IconTextBaseBinding includeStart
        , IconTextBaseBinding includeEnd
        , EditTextBinding2 startIcon
        , TextView titleView
        , FieldBindingBase firstField
        , FieldBindingBase secondField
        , FieldBindingBase thirdField
        , EditTextBinding2 endIcon
        , TextView subtitleView
        , FieldBindingBase footer
        , ToolbarView toolbar
        , TextView footerText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.includeStart = includeStart;
        this.includeEnd = includeEnd;
        this.startIcon = startIcon;
        this.titleView = titleView;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.endIcon = endIcon;
        this.subtitleView = subtitleView;
        this.footer = footer;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }


    public abstract void setModel(@Nullable AccountDetailsViewModel Model);
}
