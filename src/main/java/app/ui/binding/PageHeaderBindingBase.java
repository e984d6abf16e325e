/*
 * Holds the title text view of a page header and a protected View360ViewModel slot; it declares no
 * inflate method or setter of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.productdetails3.View360ViewModel;

public abstract class PageHeaderBindingBase extends ViewDataBinding  {

    // views
    public final TextView title;
    // variables
    protected View360ViewModel mViewModel;

    protected PageHeaderBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }
}
