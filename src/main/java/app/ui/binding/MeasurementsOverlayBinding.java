/*
 * Abstract binding base for the measurements overlay: it exposes a nested IconRowBindingBase,
 * start and end icons, title, subtitle and status texts, and a CustomLottieAnimationView. It holds
 * the OnboardingView plan that a subclass applies through setPlan. PlanCreationArRoomBinding
 * includes this layout and calls setPlan on it whenever its own plan changes or it is fully
 * invalidated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvodex.app.view.CustomLottieAnimationView;

import onboarding.OnboardingView;

public abstract class MeasurementsOverlayBinding extends ViewDataBinding {

    public final IconRowBindingBase measurementsOverlay;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final CustomLottieAnimationView lottieView;
    public final TextView statusText;

    protected OnboardingView plan;

    protected MeasurementsOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IconRowBindingBase measurementsOverlay, ImageView startIcon, ImageView endIcon, TextView titleText,
                TextView subtitleText, CustomLottieAnimationView lottieView, TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.measurementsOverlay = measurementsOverlay;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.lottieView = lottieView;
        this.statusText = statusText;
    }

    public abstract void setPlan(OnboardingView plan);
}
