/*
 * Holds a RecyclerView and an included state section, with a protected nullable QuestionModel. No
 * setter or getter is declared here, so a subclass has to manage mModel itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.question.QuestionModel;

public abstract class ListStateBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TwoLabelImageBinding includedState;
    // variables
    @Nullable
    protected QuestionModel mModel;

    protected ListStateBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView list
        , TwoLabelImageBinding includedState
        ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.includedState = includedState;
    }
}
