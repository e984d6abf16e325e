/*
 * Abstract binding that stores a primary label, a secondary label and an image view as public
 * final fields in its constructor, and keeps a protected Question view model that subclasses bind
 * through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.question.Question;

public abstract class TwoLabelImageBinding extends ViewDataBinding {

    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    public final ImageView imageView;
    protected Question viewModel;

    protected TwoLabelImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView primaryLabel, TextView secondaryLabel, ImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.imageView = imageView;
    }

    public abstract void setViewModel(Question viewModel);

}
