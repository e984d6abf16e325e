/*
 * Holds three nested DualPanelBinding objects, one for each button of an item bound to an
 * OptionsView model. A subclass sets them once through the protected constructor and implements
 * setItem to take the model.
 */
package app.ui.binding;

import android.view.View;

import app.roomdetails.OptionsView;

abstract public class TripleButtonItemBinding extends androidx.databinding.ViewDataBinding {

    public final DualPanelBinding firstButton;
    public final DualPanelBinding secondButton;
    public final DualPanelBinding thirdButton;
    /**
     * Stays null until the subclass stores a model.
     */
    protected OptionsView item;

    protected TripleButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DualPanelBinding firstButton
        , DualPanelBinding secondButton
        , DualPanelBinding thirdButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    public abstract void setItem(OptionsView Item) ;
}
