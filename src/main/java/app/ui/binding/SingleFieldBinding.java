/*
 * Base binding for a layout with no typed view fields; it only carries a disclaimers model for
 * subclasses to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.product.detail.Disclaimers;

public abstract class SingleFieldBinding extends ViewDataBinding {

    protected Disclaimers mModel;

    protected SingleFieldBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
