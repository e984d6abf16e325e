/*
 * Keeps the two tab bindings and the title view passed in by a subclass constructor and forwards
 * the observable slot count to ViewDataBinding; viewModel is protected so subclasses can hold the
 * bound view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui3.DualButtonTitleView;

/**
 * Holds two SingleItemBinding tabs and a title for a DualButtonTitleView. Subclasses implement
 * setViewModel.
 */
public abstract class TabPairBinding extends ViewDataBinding {


    // variables
    protected DualButtonTitleView viewModel;
    /**
     * Each tab is a binding in its own right, so its views are reached through it.
     */
    public final SingleItemBinding leftTab;
    public final SingleItemBinding rightTab;
    public final TextView titleView;



    protected TabPairBinding(Object _bindingComponent, View _root, int _localFieldCount, SingleItemBinding leftTab, SingleItemBinding rightTab, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftTab = leftTab;
        this.rightTab = rightTab;
        this.titleView = titleView;
    }
    public abstract void setViewModel(DualButtonTitleView ViewModel);

}
