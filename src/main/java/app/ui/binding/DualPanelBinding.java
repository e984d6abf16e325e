package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.roomdetails.ButtonRowView;

/**
 * Holds two OptionItemButton views and a title for a ButtonRowView. Subclasses implement
 * setViewModel.
 */
public abstract class DualPanelBinding extends ViewDataBinding {


    // variables
    protected ButtonRowView viewModel;
    public final OptionItemButton leftButton;
    public final OptionItemButton rightButton;
    public final TextView titleView;



    /**
     * _localFieldCount fixes the number of observable slots available to subclasses.
     */
    protected DualPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, OptionItemButton leftButton, OptionItemButton rightButton, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleView = titleView;
    }
    public abstract void setViewModel(ButtonRowView ViewModel);

}
