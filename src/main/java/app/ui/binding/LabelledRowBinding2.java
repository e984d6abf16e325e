/*
 * Holds a row layout's views for data binding: an icon, a label text and the ConstraintLayout
 * root, plus a nullable ChoiceItemModel slot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.question.ChoiceItemModel;

public abstract class LabelledRowBinding2 extends ViewDataBinding {


    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * No setter is declared for this field, so how it is filled is left to a subclass.
     */
    @Nullable
    protected ChoiceItemModel viewModel;

    protected LabelledRowBinding2(@NonNull Object boundContext, @NonNull View root, int localIds
            , @NonNull ImageView icon, @NonNull TextView labelText
            , @NonNull ConstraintLayout rootLayout
    ) {
        super(boundContext, root, localIds);
        this.icon = icon;
        this.labelText = labelText;
        this.rootLayout = rootLayout;
    }

}
