/*
 * Abstract data-binding base for a titled section that holds a RecyclerView list, a constraint
 * layout and two text views as public final fields. A HeaderView arrives through the abstract
 * setData, which each concrete subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HeaderView;

public abstract class RecyclerSectionBinding extends androidx.databinding.ViewDataBinding {

    protected RecyclerSectionBinding(final Object bindingDeclarationHeldObject, final View rootObject, final int localFieldCount, TextView titleView, ConstraintLayout layout, RecyclerView listView, TextView emptyView) {
        super(bindingDeclarationHeldObject, rootObject, localFieldCount);
        this.titleView = titleView;
        this.layout = layout;
        this.listView = listView;
        this.emptyView = emptyView;
    }

    // Fields
    public final TextView titleView;
    public final ConstraintLayout layout;
    public final RecyclerView listView;
    public final TextView emptyView;

    /**
     * No getter is declared, so data is reachable only from subclasses and from this package.
     */
    public abstract void setData(HeaderView data);

    // Members
    protected HeaderView data;

}
