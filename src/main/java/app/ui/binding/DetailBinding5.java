/*
 * Holds the view references of a layout with two included sections, a state field, a title text
 * and a toolbar, plus a nullable PlanOptionsView model. The constructor hands the binding
 * component, root and observed-field count to ViewDataBinding and then keeps each view. A subclass
 * implements setModel, and getModel returns whatever was last stored in mModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvodex.app.common.ToolbarView;

import app.planoptions.PlanOptionsView;

public abstract class DetailBinding5 extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final SectionBinding2 includedFirst;
    @NonNull
    public final FieldBindingBase stateView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ToolbarView toolbar;
    @NonNull
    public final SectionBinding2 includedSecond;
    // variables
    @Nullable
    protected PlanOptionsView mModel;

    protected DetailBinding5(Object bindingComponent, View root, int localFieldCount
        , SectionBinding2 includedFirst
        , FieldBindingBase stateView
        , TextView titleView
        , ToolbarView toolbar
        , SectionBinding2 includedSecond
        ) {
        super(bindingComponent, root, localFieldCount);
        this.includedFirst = includedFirst;
        this.stateView = stateView;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.includedSecond = includedSecond;
    }


    public abstract void setModel(@Nullable PlanOptionsView Model);

    /**
     * Returns null until a model has been stored.
     */
    public PlanOptionsView getModel() {
        return mModel;
    }
}
