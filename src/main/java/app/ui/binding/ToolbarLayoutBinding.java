/*
 * Abstract data-binding base that holds a LinearLayout container and a ToolbarView as public final
 * fields. A ProductDetailsViewModel goes in through the abstract setData and is read back through
 * getData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.solvodex.app.common.ToolbarView;

import productdetails.ProductDetailsViewModel;

public abstract class ToolbarLayoutBinding extends androidx.databinding.ViewDataBinding {

    protected ToolbarLayoutBinding(final Object bindingDeclarationHeldObject, final View rootObject, final int localFieldCount, LinearLayout container, ToolbarView toolbar) {
        super(bindingDeclarationHeldObject, rootObject, localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
    }

    // Fields
    public final LinearLayout container;
    public final ToolbarView toolbar;

    public abstract void setData(ProductDetailsViewModel data);

    // Members
    protected ProductDetailsViewModel data;

    /**
     * Returns the protected data field, which is null until it is assigned.
     */
    public ProductDetailsViewModel getData() {
        return data;
    }
}
