package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rd.PageIndicatorView;
import onboarding.OnboardingViewModel;

/**
 * Instance of the abstract class is not of the exact same type as binding object
 */
public abstract class PagerBinding extends ViewDataBinding {

    protected OnboardingViewModel mViewModel;
    /**
     * Holds the onboarding pager views; localFieldCount is the number of observable slots the
     * subclass registers.
     */
    protected PagerBinding(Object bindingComponent, View root, int localFieldCount, PageIndicatorView pageIndicator, RecyclerView pageList, FloatingActionButton addButton, ConstraintLayout rootLayout, TextView titleView, TextView subtitleView) {
            super(bindingComponent, root, localFieldCount);
            this.pageIndicator = pageIndicator;
            this.pageList = pageList;
            this.addButton = addButton;
            this.rootLayout = rootLayout;
            this.titleView = titleView;
            this.subtitleView = subtitleView;
        }
        public final PageIndicatorView pageIndicator;
        public final RecyclerView pageList;
        public final FloatingActionButton addButton;
        public final ConstraintLayout rootLayout;
        public final TextView titleView;
        public final TextView subtitleView;

    public abstract void setViewModel( OnboardingViewModel ViewModel);
    /** Inflates and binds the layout without the need for prior binding

     @param inflater The LayoutInflater used to inflate the view

     @return The inflated binding component
     */
    public static PagerBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /** Inflates and binds the layout without the need for prior binding

     @param inflater The LayoutInflater used to inflate the view

     @return The inflated binding component
     */
    @Deprecated
    public static PagerBinding inflate(LayoutInflater inflater,
                                       Object bindingComponent) {
        // No parent is given, so the root view gets no layout params until the caller attaches it.
        // The cast relies on LayoutIds.pager producing this type.
        return (PagerBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.pager, null, false, bindingComponent);
    }

}
