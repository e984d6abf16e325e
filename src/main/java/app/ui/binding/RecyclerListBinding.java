/*
 * Declares the abstract binding for a list layout with a nested ListItemBindingBase header, a
 * RecyclerView and two text views. All four are exposed as final fields set once by the
 * constructor. A Section model is kept in listModel and supplied through the abstract
 * setListModel; there is no inflate method or getter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cards.Section;

public abstract class RecyclerListBinding extends androidx.databinding.ViewDataBinding {
    protected Section listModel;
    // Widget fields and locals
    public final ListItemBindingBase headerInclude;
    public final RecyclerView itemList;
    public final TextView emptyText;
    public final TextView footerText;
    
    protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount
    , ListItemBindingBase headerInclude
    , RecyclerView itemList
    , TextView emptyText
    , TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerInclude = headerInclude;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.footerText = footerText;
    
    }
    
    public abstract void setListModel(Section viewModel);
}
