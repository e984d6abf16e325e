/*
 * Abstract base for a layout with three public text views that keeps a ConfirmDialogView in
 * mDetails. Subclasses implement setDetails. The static inflate methods build an instance from the
 * layoutThreeText resource, and getDetails returns the stored ConfirmDialogView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog2.ConfirmDialogView;
import app.res.AppResourceIds;

public abstract class ThreeTextBinding extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    protected ConfirmDialogView mDetails;

    protected ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstText
        , TextView secondText
        , TextView thirdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setDetails(ConfirmDialogView Details);

    public static ThreeTextBinding inflate(LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default binding component from
        // DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThreeTextBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates layoutThreeText without a parent and without attaching it, so the caller places
        // the returned root view itself.
        return ViewDataBinding.<ThreeTextBinding>inflateInternal(inflater, AppResourceIds.layoutThreeText, null, false, component);
    }


    /**
     * Returns the current ConfirmDialogView, or null if no value has been assigned to mDetails.
     */
    public ConfirmDialogView getDetails() {

        return mDetails;

    }
}
