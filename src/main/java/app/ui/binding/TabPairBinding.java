package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui3.DualButtonTitleView;

/**
 * Holds two ActionButton tabs and a title for a DualButtonTitleView. Subclasses implement
 * setViewModel.
 */
public abstract class TabPairBinding extends ViewDataBinding {


    // variables
    protected DualButtonTitleView viewModel;
    public final ActionButton leftTab;
    public final ActionButton rightTab;
    public final TextView titleView;



    /**
     * _localFieldCount fixes how many observable slots subclasses may register.
     */
    protected TabPairBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionButton leftTab, ActionButton rightTab, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftTab = leftTab;
        this.rightTab = rightTab;
        this.titleView = titleView;
    }
    public abstract void setViewModel(DualButtonTitleView ViewModel);

}
