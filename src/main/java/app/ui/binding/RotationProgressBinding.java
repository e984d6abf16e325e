/*
 * Abstract data-binding base for the LayoutIds.rotationProgress layout. It exposes a circular
 * progress bar, a LinearLayout, a RotationSliderScrollView, a FrameLayout and a TextView, and
 * holds a DegreesControls view model that subclasses apply in setViewModel. The constructor only
 * stores these views; callers obtain instances through inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.solvodex.app.plan.rotation.RotationSliderScrollView;
import floorplan.edit.DegreesControls;

public abstract class RotationProgressBinding extends ViewDataBinding {


    protected DegreesControls viewModel;
    /**
     * The views arrive already resolved from the inflated layout; this constructor keeps them in
     * public final fields so callers can reach them directly.
     */
    protected RotationProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircularProgressBar progressBar
        , LinearLayout layout
        , RotationSliderScrollView rotationView
        , FrameLayout frame
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.layout = layout;
        this.rotationView = rotationView;
        this.frame = frame;
        this.textView = textView;
    }
    public final CircularProgressBar progressBar;
    public final LinearLayout layout;
    public final RotationSliderScrollView rotationView;
    public final FrameLayout frame;
    public final TextView textView;
    public abstract void setViewModel(DegreesControls viewModel);

    public static RotationProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RotationProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<RotationProgressBinding>inflateInternal(inflater, LayoutIds.rotationProgress, root, attachToRoot, bindingComponent);
    }
}
