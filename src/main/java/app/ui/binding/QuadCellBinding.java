/*
 * Abstract holder for a layout with four child bindings of one type and an ActionButtonsView item,
 * which subclasses bind by implementing setItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import floorplan.edit.ActionButtonsView;

public abstract class QuadCellBinding extends ViewDataBinding {
    /**
     * The four child bindings are final and assigned once by the constructor.
     */
    public final ViewModelBaseBinding firstCell;
    public final ViewModelBaseBinding secondCell;
    public final ViewModelBaseBinding thirdCell;
    public final ViewModelBaseBinding fourthCell;
    protected ActionButtonsView item;

    protected QuadCellBinding(
            Object _bindingComponent, View _root, int _localFieldCount, 
            ViewModelBaseBinding firstCell, 
            ViewModelBaseBinding secondCell, 
            ViewModelBaseBinding thirdCell, 
            ViewModelBaseBinding fourthCell
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCell = firstCell;
        this.secondCell = secondCell;
        this.thirdCell = thirdCell;
        this.fourthCell = fourthCell;
    }

    public abstract void setItem(ActionButtonsView item);

} // end class
