/*
 * Holds a RecyclerView and a ToolbarView for a screen bound to a DownloadsScreen. A subclass
 * supplies setItem, and getItem returns whatever that subclass last stored in item.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.productdetails2.DownloadsScreen;

import com.solvodex.app.common.ToolbarView;

abstract public class RecyclerToolbarBinding3 extends androidx.databinding.ViewDataBinding {

    public final RecyclerView recyclerView;

    public final ToolbarView toolbar;
    protected DownloadsScreen item;

    protected RecyclerToolbarBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , ToolbarView toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;

        this.toolbar = toolbar;
    }

    public abstract void setItem(DownloadsScreen Item) ;


    /**
     * Returns null until a model has been set.
     */
    public DownloadsScreen getItem() {

        return item;

    }
}
