package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import app.question.Question;

/**
 * An animation with primary and secondary texts for a Question, which subclasses keep in question
 * and bind.
 */
public abstract class LottieBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView checkmark;
    @NonNull
    public final View checkmarkContainer;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @Nullable
    protected Question question;

    protected LottieBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView checkmark
        , View checkmarkContainer
        , TextView primaryText
        , TextView secondaryText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkmark = checkmark;
        this.checkmarkContainer = checkmarkContainer;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }


    public abstract void setQuestion(@Nullable Question Question);
}
