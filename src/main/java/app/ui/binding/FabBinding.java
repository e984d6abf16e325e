/*
 * Abstract binding base for the fab layout: it exposes the FloatingActionButton and keeps the
 * ButtonModel that a subclass applies through setState. inflate builds the view with no parent and
 * leaves it detached, so callers must place the returned root themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.button.ButtonModel;
import app.res.AppResourceIds;

public abstract class FabBinding extends ViewDataBinding {

    public final FloatingActionButton fab;

    protected ButtonModel viewModel;

    protected FabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton fab
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
    }
    public static FabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The parent is fixed to null and attachToRoot to false, so this call never attaches the root
     * to a hierarchy.
     */
    @Deprecated
    public static FabBinding inflate(LayoutInflater inflater, Object component) {
        return (FabBinding)ViewDataBinding.inflateInternal(inflater, AppResourceIds.fab, null, false,
            component);
    }

    public abstract void setState(ButtonModel viewModel);
}
