/*
 * Declares the typed view fields of a layout with a title, subtitle, caption, floating action
 * button and root layout, and inflates that layout through data binding. The constructor only
 * stores the views that a concrete subclass has looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.LayoutIds;

public abstract class FloatingButtonBinding extends ViewDataBinding {

    public final TextView titleView;

    public final TextView subtitleView;

    public final FloatingActionButton fab;

    public final TextView captionView;

    public final ConstraintLayout rootLayout;

    protected FloatingButtonBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView
        , TextView subtitleView
        , FloatingActionButton fab
        , ConstraintLayout rootLayout
        , TextView captionView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.fab = fab;
        this.rootLayout = rootLayout;
        this.captionView = captionView;
    }

    /**
     * Uses the application-wide default binding component.
     */
    public static FloatingButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FloatingButtonBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned
        // binding's root view to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.floatingButton, null, false, component);
    }
}
