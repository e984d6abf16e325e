/*
 * Abstract binding for a screen with a title, a subtitle, a toolbar and an included body binding,
 * all driven by a ForgotPasswordModel. A concrete subclass implements setModel and binds the
 * model's data into these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solvodex.app.common.ToolbarView;

import forgotpassword.ForgotPasswordModel;

public abstract class ToolbarTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FieldBindingBase body;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ToolbarView toolbar;
    @Bindable
    protected ForgotPasswordModel model;

    /**
     * The included body binding arrives as bodyInclude and is stored as body. The views come
     * already resolved from the layout.
     */
    protected ToolbarTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView titleView, FieldBindingBase bodyInclude, TextView subtitleView,
                                 ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.body = bodyInclude;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
    }

    public abstract void setModel(@Nullable ForgotPasswordModel model);
}
