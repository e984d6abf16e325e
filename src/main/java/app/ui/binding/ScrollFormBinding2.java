/*
 * Holds the title, subtitle, content layout and scroll view of a scrolling form bound to a
 * TitleBarView, inflates that layout and exposes the current view model. Subclasses implement
 * setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog2.TitleBarView;
import app.res.LayoutIds;

public abstract class ScrollFormBinding2 extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    public final ConstraintLayout contentLayout;
    public final ScrollView scrollView;

    // variables
    protected TitleBarView viewModel;


    protected ScrollFormBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView, ConstraintLayout contentLayout, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
    }
    public abstract void setViewModel(TitleBarView ViewModel);


    public static ScrollFormBinding2 inflate(LayoutInflater inflater) {
        // Falls back to DataBindingUtil's default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ScrollFormBinding2 inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflated with no parent and not attached, so the caller must add the root view to a
        // container itself, and layout parameters that depend on a parent are not applied at
        // inflation.
        return (ScrollFormBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.scrollForm,
                null, false, bindingComponent);
    }

    public TitleBarView getViewModel() {
        return viewModel;
    }
}
