/*
 * Base binding for a screen layout that exposes two included bindings, a FieldBindingBase and an
 * EditTextBinding2, plus a ToolbarView and a title TextView, all as non-null final fields.
 * Subclasses keep the LoginScreen model in the protected field and implement the nullable
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import login.LoginScreen;
import com.solvodex.app.common.ToolbarView;

public abstract class ToolbarScreenBinding2 extends ViewDataBinding {

    protected LoginScreen viewModel;

    @NonNull
    public final FieldBindingBase labeledTextField;
    @NonNull
    public final EditTextBinding2 loadingButton;
    @NonNull
    public final ToolbarView toolbar;
    @NonNull
    public final TextView titleView;

    protected ToolbarScreenBinding2(Object _bindingComponent, View _root,
                        int _localFieldCount, FieldBindingBase labeledTextField, EditTextBinding2 loadingButton, ToolbarView toolbar, TextView titleView) {
            super(_bindingComponent, _root, _localFieldCount);
            this.labeledTextField = labeledTextField;
            this.loadingButton = loadingButton;
            this.toolbar = toolbar;
            this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable LoginScreen model);
}
