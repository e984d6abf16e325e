/*
 * Abstract binding that pairs a RecyclerView, exposed as list, with an included
 * TwoLabelImageBinding header and a nullable ChoiceQuestionModel. The constructor forwards the
 * root and local field count and stores both parts.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.question.ChoiceQuestionModel;

public abstract class RecyclerBinding3 extends ViewDataBinding {

    @Nullable
    protected ChoiceQuestionModel model;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TwoLabelImageBinding header;

    protected RecyclerBinding3(Object bindingComponent, View root, int localFieldCount
        , RecyclerView list
        , TwoLabelImageBinding header
        ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.header = header;
    }

}
