/*
 * Abstract binding that holds a divider view and a nested MeasurementsOverlayBinding as public
 * final fields, and a protected OnboardingView model that subclasses bind through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import onboarding.OnboardingView;

public abstract class ViewWithChildBinding extends ViewDataBinding {

    public final View divider;
    public final MeasurementsOverlayBinding childBinding;
    protected OnboardingView viewModel;

    protected ViewWithChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider, MeasurementsOverlayBinding childBinding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.childBinding = childBinding;
    }

    public abstract void setViewModel(OnboardingView viewModel);

}
