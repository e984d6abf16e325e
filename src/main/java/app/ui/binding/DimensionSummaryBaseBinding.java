/*
 * Holds the title, value and unit TextViews of a layout together with a DualButtonTitleView model,
 * which subclasses receive through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui3.DualButtonTitleView;

public abstract class DimensionSummaryBaseBinding extends ViewDataBinding {

    protected DualButtonTitleView viewModel;

    /**
     * These view references are fixed at construction and never reassigned.
     */
    public final TextView titleView;
    public final TextView valueView;
    public final TextView unitView;

    protected DimensionSummaryBaseBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, TextView titleView, TextView valueView,
                                      TextView unitView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.valueView = valueView;
        this.unitView = unitView;
    }

    public abstract void setViewModel(DualButtonTitleView ViewModel);

}
