/*
 * Abstract data-binding base for a RecyclerView list with a CardInfoBinding footer, both public
 * final fields. A ProductConfigurator goes in through the abstract setData.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.obrorix.ProductConfigurator;

public abstract class ListBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Both arguments are stored as given, and nothing here checks them for null.
     */
    protected ListBinding(final Object bindingDeclarationHeldObject, final View rootObject, final int localFieldCount, RecyclerView listView, CardInfoBinding footer) {
        super(bindingDeclarationHeldObject, rootObject, localFieldCount);
        this.listView = listView;
        this.footer = footer;
    }

    // Fields
    public final RecyclerView listView;
    public final CardInfoBinding footer;

    public abstract void setData(ProductConfigurator data);

    // Members
    protected ProductConfigurator data;

}
