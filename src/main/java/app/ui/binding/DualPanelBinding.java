/*
 * Stores the nested bindings and title view passed by a subclass constructor and forwards the
 * observable slot count to ViewDataBinding; the protected viewModel field is there for subclasses
 * to hold the bound row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.roomdetails.ButtonRowView;

/**
 * Holds two IconLabelBinding views and a title for a ButtonRowView. Subclasses implement
 * setViewModel.
 */
public abstract class DualPanelBinding extends ViewDataBinding {


    // variables
    protected ButtonRowView viewModel;
    /**
     * Each side is itself a binding, so its views and variables are reached through it.
     */
    public final IconLabelBinding leftButton;
    public final IconLabelBinding rightButton;
    public final TextView titleView;



    protected DualPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, IconLabelBinding leftButton, IconLabelBinding rightButton, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleView = titleView;
    }
    public abstract void setViewModel(ButtonRowView ViewModel);

}
