/*
 * Holds the views of a product-list layout (an included section, a RecyclerView and a toolbar)
 * with a nullable ProductListContainer model. ToolbarListBinding7 implements setModel and fills
 * these fields, and getModel returns the last model stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvodex.app.common.ToolbarView;

import cyneno.ProductListContainer;

public abstract class ListBinding4 extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final DetailBinding6 includedSection;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ToolbarView toolbar;
    // variables
    @Nullable
    protected ProductListContainer mModel;

    protected ListBinding4(Object bindingComponent, View root, int localFieldCount
        , DetailBinding6 includedSection
        , RecyclerView list
        , ToolbarView toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.includedSection = includedSection;
        this.list = list;
        this.toolbar = toolbar;
    }


    public abstract void setModel(@Nullable ProductListContainer Model);

    /**
     * Null until a model has been stored.
     */
    public ProductListContainer getModel() {
        return mModel;
    }
}
