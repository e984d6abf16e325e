/*
 * Abstract binding that keeps two text views around a Lottie animation view as public final fields
 * set by the constructor, and a protected Subtitle view model that subclasses bind through
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.subtitle.Subtitle;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieFooterBinding extends ViewDataBinding {

    public final TextView titleView;
    public final LottieAnimationView animationView;
    public final TextView subtitleView;
    protected Subtitle viewModel;

    protected LottieFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, LottieAnimationView animationView, TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.animationView = animationView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(Subtitle viewModel);

}
