/*
 * Binds a title section layout with a frame container, title and subtitle text views and a
 * constraint root; it carries no model variable. Instances are created through the static inflate
 * methods, which inflate title_section and cast the returned binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class TitleBinding3 extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleView;

    protected TitleBinding3(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container
        , TextView titleView
        , ConstraintLayout rootLayout
        , TextView subtitleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
    }


    @NonNull
    public static TitleBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TitleBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes title_section is bound by a TitleBinding3 subclass; any other binding
        // type would throw ClassCastException here.
        return (TitleBinding3)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.res.LayoutIds.title_section, root, attachToRoot, bindingComponent);
    }
}
